/*
 * Handles the friends screen's popup callbacks. Changing the notification option saves it to
 * Settings and closes the popup; closing detaches popupView from rootFrame, calls onHidden and
 * clears the field. The other callbacks do nothing.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;

class GamePopupListener implements GamePopupViewListener {
    final FriendsActivityView friendsActivity;

    GamePopupListener(FriendsActivityView a) {
        friendsActivity = a;
    }

    public void onPopupOpened() {}

    public void onPopupClosed() {}

    @Override
    public void onOptionChanged(boolean notifyFreeChip) {
        Settings settings = Settings.getInstance(LivePokerApplication.getContext());
        settings.setNotifyFreeChips(notifyFreeChip);
        // The setting is saved before closing, so it persists even though the popup is discarded.
        settings.save();
        this.onClose();
    }

    @Override
    public void onClose() {
        friendsActivity.rootFrame.removeView(friendsActivity.popupView);
        // Clearing the field stops showPopup from removing the same popup a second time.
        if (friendsActivity.popupView != null) {
            friendsActivity.popupView.onHidden();
            friendsActivity.popupView = null;
        }
    }

    @Override
    public void onReturnToMenu() {
        //no implementation
    }

    @Override
    public void onPlayOneOnOne() {
        //no implementation
    }

    @Override
    public void onNeutralAction() {
        //no implementation
    }

    @Override
    public void onBuyChips() {
        //no implementation
    }
}
