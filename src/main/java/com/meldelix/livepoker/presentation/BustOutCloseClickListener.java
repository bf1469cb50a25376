/*
 * Handles the bust-out modal's close button by recording a close event and then telling the
 * modal's purchase listener to close.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

class BustOutCloseClickListener implements View.OnClickListener {

    final BustOutModalViewTwo popup;

    BustOutCloseClickListener(BustOutModalViewTwo bustoutmodalviewtwo)
    {
        popup = bustoutmodalviewtwo;
    }

    @Override
    public void onClick(View view)
    {
        // With no listener set, the tap is ignored and no event is tracked.
        if(popup.buyChipsListener != null)
        {
            popup.trackEvent(BustOutModalViewTwo.modalName, null, null, ZTrackEnums.Genus.CLOSE);
            popup.buyChipsListener.onClose();
        }
    }
}
