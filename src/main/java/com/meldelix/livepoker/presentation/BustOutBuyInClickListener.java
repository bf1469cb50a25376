/*
 * Handles a tap on one of the bust-out modal's buy-in buttons: it records a click event for the
 * chosen package, then reports that package's id and price to the modal's purchase listener.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

class BustOutBuyInClickListener implements View.OnClickListener {

    final BustOutModalViewTwo popup;
    /**
     * Position of the tapped button, used to index both packageIds and packagePrices; 0 is tracked
     * as the left button and any other value as the right.
     */
    final int index;

    BustOutBuyInClickListener(BustOutModalViewTwo bustoutmodalviewtwo, int j)
    {
        popup = bustoutmodalviewtwo;
        index = j;
    }


    @Override
    public void onClick(View view)
    {
        if(popup.buyChipsListener != null)
        {
            ZTrackEnums.ZClass zclass;
            if(index == 0)
                zclass = ZTrackEnums.ZClass.BUY_IN_LEFT;
            else
                zclass = ZTrackEnums.ZClass.BUY_IN_RIGHT;
            popup.trackEvent(BustOutModalViewTwo.modalName, zclass, ZTrackEnums.Family.ofCustom(popup.packageIds[index]), ZTrackEnums.Genus.CLICK);
            popup.buyChipsListener.onChipsPurchased(popup.packageIds[index], String.valueOf(popup.packagePrices[index]));
        }
    }
}
