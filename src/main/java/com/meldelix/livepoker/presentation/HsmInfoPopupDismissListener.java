/*
 * Removes the hand strength meter info popup from the settings panel's content frame when the user
 * confirms or dismisses it. Both callbacks do the same work: they detach this listener from the
 * popup and clear the panel's field, so showHsmInfo can build a fresh popup next time.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.listeners.HSMInfoPopupListener;

class HsmInfoPopupDismissListener implements HSMInfoPopupListener {

    final SettingsPanel owner;

    HsmInfoPopupDismissListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onConfirm() {

        if (owner.hsmInfoPopup != null) {
            owner.contentFrame.removeView(owner.hsmInfoPopup);

            if (owner.hsmInfoPopup != null) {
                owner.hsmInfoPopup.setListener(null);
                owner.hsmInfoPopup = null;
            }
        }
    }

    @Override
    public void onDismiss() {

        if (owner.hsmInfoPopup != null) {
            owner.contentFrame.removeView(owner.hsmInfoPopup);

            owner.hsmInfoPopup.setListener(null);
            owner.hsmInfoPopup = null;
        }

    }

}
