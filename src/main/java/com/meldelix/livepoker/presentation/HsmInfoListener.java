/*
 * Answers the two buttons of the HSM info popup, reaching the activity through the parent
 * HsmPopupListener. Both buttons remove the info popup from the popup container. Confirm then
 * enables the HSM view, and dismiss disables it.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.listeners.HSMInfoPopupListener;

class HsmInfoListener implements HSMInfoPopupListener {
    final HsmPopupListener parent;

    HsmInfoListener(HsmPopupListener listener) {
        parent = listener;
    }

    @Override
    public void onConfirm() {
        parent.activity.popupContainer.removeView(parent.activity.hsmInfoPopup);
        parent.activity.hsmView.enable();
    }

    @Override
    public void onDismiss() {
        parent.activity.popupContainer.removeView(parent.activity.hsmInfoPopup);
        parent.activity.hsmView.disable();
    }
}
