/*
 * Popup listener whose only action is onClose. It removes the activity's gamePopup from
 * popupFrame, calls its onHidden, and clears it along with isPopupShowing. It then reopens
 * tournament selection. All other callbacks are empty.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;

class MenuPopupCloseListener implements GamePopupViewListener {
	final MenuBarActivity activity;

	MenuPopupCloseListener(MenuBarActivity mb) {
		activity = mb;
	}
	
	@Override
	public void onReturnToMenu() {

	}

	@Override
	public void onNeutralAction() {
	}
	
	public void onPopupDestroyed() {
		
	}
	
	@Override
	public void onPlayOneOnOne() {
	}
	
	@Override
	public void onOptionChanged(boolean visible) {
	}
	
	@Override
	public void onBuyChips() {
			
	}
	public void onPopupOpened() {
	}
	
	@Override
	public void onClose() {
		// Remove the current popup
		activity.popupFrame.removeView(activity.gamePopup);

		if (activity.gamePopup != null) {
			activity.gamePopup.onHidden();
			activity.gamePopup = null;
		}
		
		activity.isPopupShowing = false;

		// This runs after the popup state is cleared, so the selection opens with no popup marked
		// as showing.
		activity.openTournamentSelection(false, true);
	}
}
