/*
 * Click handler that calls the reset-password activity's onLobbyLeft, whichever view was clicked.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class ResetPasswordAltClickListener implements View.OnClickListener {

    final SecuredGuestResetPasswordActivity activity;

    ResetPasswordAltClickListener(SecuredGuestResetPasswordActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.onLobbyLeft();
    }

}
