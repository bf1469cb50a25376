/*
 * Handles callbacks from popups that SendChipsFriendsFragment shows. Closing removes the popup
 * from the fragment's container and clears its popup slot. Changing the option saves the
 * free-chips notification setting and then closes the popup. Other callbacks do nothing.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;

class BuddyPopupListener implements GamePopupViewListener {

    final SendChipsFriendsFragment frag;

    BuddyPopupListener(SendChipsFriendsFragment frag) {
        this.frag = frag;
    }

    @Override
    public void onPlayOneOnOne() {
    }

    @Override
    public void onBuyChips() {
    }

    @Override
    public void onClose() {
        // The view is removed before the null check; after that, onHidden runs and the slot is
        // cleared so that showPopup can create a new popup.
        frag.popupContainer.removeView(frag.popup);

        if (frag.popup != null) {
            frag.popup.onHidden();
            frag.popup = null;
        }
    }

    public void onPopupShown() {
    }

    public void onPopupHidden() {
    }

    @Override
    public void onOptionChanged(boolean checked) {

        // The setting is saved before onClose runs, so the choice persists even though the popup
        // then goes away.
        Settings settings = Settings.getInstance(LivePokerApplication.getContext());

        settings.setNotifyFreeChips(checked);
        settings.save();

        onClose();
    }

    @Override
    public void onNeutralAction() {
    }

    @Override
    public void onReturnToMenu() {
    }
}
