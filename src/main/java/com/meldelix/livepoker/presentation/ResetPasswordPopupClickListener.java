/*
 * Locks the unsecured guest and saves that setting. It then shows a new reset-password popup in
 * the login activity's popup container.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.presentation.customviews.SecuredGuestResetPasswordPopupView;

class ResetPasswordPopupClickListener implements View.OnClickListener {
    final SecuredGuestLoginActivity activity;

    ResetPasswordPopupClickListener(SecuredGuestLoginActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.settings.setUnsecGuestLocked(true);
        activity.settings.save();

        // Any earlier popup is removed first, so the container holds only one reset-password
        // popup.
        if (activity.resetPasswordPopup != null) {
            activity.popupContainer.removeView(activity.resetPasswordPopup);
        }

        activity.resetPasswordPopup = new SecuredGuestResetPasswordPopupView(
                activity.getBaseContext(), activity);
        activity.popupContainer.addView(activity.resetPasswordPopup);
    }
}
