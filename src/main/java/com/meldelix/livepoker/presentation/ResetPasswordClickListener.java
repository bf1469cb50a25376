/*
 * Click handler that calls onLobbyLeft on the reset-password activity for any clicked view.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {

    final SecuredGuestResetPasswordActivity activity;

    ResetPasswordClickListener(SecuredGuestResetPasswordActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.onLobbyLeft();
    }
}
