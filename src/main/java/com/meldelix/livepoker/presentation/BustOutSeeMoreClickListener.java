/*
 * Handles the bust-out modal's see-more button: it records a see-more click event and then calls
 * onBuyChips on the modal's purchase listener.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

class BustOutSeeMoreClickListener implements View.OnClickListener {

    final BustOutModalViewTwo popup;

    BustOutSeeMoreClickListener(BustOutModalViewTwo bustoutmodalviewtwo)
    {
        popup = bustoutmodalviewtwo;
    }

    @Override
    public void onClick(View view)
    {
        // While the modal has no listener, nothing is tracked or called.
        if(popup.buyChipsListener != null)
        {
            popup.trackEvent(BustOutModalViewTwo.modalName, ZTrackEnums.ZClass.SEE_MORE, null, ZTrackEnums.Genus.CLICK);
            popup.buyChipsListener.onBuyChips();
        }
    }
}
