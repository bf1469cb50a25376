/*
 * On confirm, sends invites for the popup's friends through its invite activity and only then
 * dismisses the popup with true.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class ConfirmationConfirmClickListener implements View.OnClickListener {
    final FBViralsConfirmationPopup popup;

    ConfirmationConfirmClickListener(FBViralsConfirmationPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.inviteActivity.sendInvites(popup.friends);
        popup.dismiss(true);
    }
}
