/*
 * Handles the bust out modal's close button: when a buy chips listener is set, it tracks a CLOSE
 * event for the modal and then calls onClose; otherwise the click is ignored.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;

class BustOutCloseListener implements OnClickListener {

    final BustOutModalViewOne owner;

    BustOutCloseListener(BustOutModalViewOne _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {

        if (owner.buyChipsListener != null) {

            owner.trackEvent(BustOutModalViewOne.modalId, null, null, Genus.CLOSE);

            owner.buyChipsListener.onClose();
        }
    }

}
