/*
 * Forwards a click on the bust-out modal's buy-in control to that modal's buy-chips listener,
 * after tracking a BUY_IN click event under the modal's id; with no listener set, the click does
 * nothing.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;

class BustOutBuyInListener implements View.OnClickListener 
{
    final BustOutModalViewOne modalView;

    BustOutBuyInListener(BustOutModalViewOne modalView) {
        this.modalView= modalView;
    }
    @Override
    public void onClick(View view) {
        if (modalView.buyChipsListener != null) {
            modalView.trackEvent(BustOutModalViewOne.modalId, ZClass.BUY_IN, null, Genus.CLICK);
            modalView.buyChipsListener.onBuyChips();
        }
    }
        
}
