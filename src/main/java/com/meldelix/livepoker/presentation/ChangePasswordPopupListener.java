/*
 * Handles the change-password popup. Closing removes it from the layout and tells it that it is
 * hidden. When goBack was set at construction, closing also runs the activity's back-button action
 * with a null view. All other popup callbacks are ignored.
 */
package com.meldelix.livepoker.presentation;

import android.widget.FrameLayout;

import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;

class ChangePasswordPopupListener implements GamePopupViewListener {

    final SecuredGuestChangePasswordActivity activity;

    final FrameLayout layout;

    final GamePopupView popup;

    /**
     * True when closing the popup should also leave the screen through backButtonOnClick.
     */
    final boolean goBack;

    ChangePasswordPopupListener(final SecuredGuestChangePasswordActivity parent, final FrameLayout layout, final GamePopupView popup,
            final boolean goBack) {
        this.activity = parent;
        this.layout = layout;
        this.popup = popup;
        this.goBack = goBack;
    }

    @Override
    public void onClose() {
        layout.removeView(popup);
        popup.onHidden();
        if (goBack) {
            activity.backButtonOnClick(null);
        }
    }

    @Override
    public void onNeutralAction() {
    }

    @Override
    public void onReturnToMenu() {
    }

    @Override
    public void onBuyChips() {
    }

    @Override
    public void onPlayOneOnOne() {
    }

    @Override
    public void onOptionChanged(final boolean enablePushNotifications) {
    }

}
