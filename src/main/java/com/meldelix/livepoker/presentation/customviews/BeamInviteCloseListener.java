/*
 * When the popup's close callback fires, hides that same popup by setting it GONE;
 * MessagePopupFactory attaches it to the Beam instructions popup.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

final class BeamInviteCloseListener implements MessagePopupBaseView.CloseListener {
	final MessagePopupTextView view;

	BeamInviteCloseListener(MessagePopupTextView v) {
		view = v;
	}
	
	@Override
	public void onClose() {
		view.setVisibility(View.GONE);
	}
}
