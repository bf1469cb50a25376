/*
 * On close, hides the popup it was built with by setting it GONE; the password popup uses it.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

final class PasswordCloseListener implements MessagePopupBaseView.CloseListener {
	final MessagePopupTextView view;
	
	PasswordCloseListener(MessagePopupTextView v) {
		view = v;
	}
	
	@Override
	public void onClose() {
		view.setVisibility(View.GONE);
	}
}
