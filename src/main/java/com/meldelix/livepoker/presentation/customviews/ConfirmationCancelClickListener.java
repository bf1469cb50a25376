/*
 * Dismisses the confirmation popup with false when cancel is clicked, without sending any invites.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class ConfirmationCancelClickListener implements View.OnClickListener {
    final FBViralsConfirmationPopup popup;

    ConfirmationCancelClickListener(FBViralsConfirmationPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss(false);
    }
}
