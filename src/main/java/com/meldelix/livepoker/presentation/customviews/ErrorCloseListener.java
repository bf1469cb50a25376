/*
 * On close, hides the popup it was built with by setting it GONE; createErrorPopup attaches it to
 * every error popup.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

final class ErrorCloseListener implements MessagePopupBaseView.CloseListener {
	final MessagePopupTextView view;
	
	ErrorCloseListener(MessagePopupTextView v) {
		view = v;
	}
	
	@Override
	public void onClose() {
		view.setVisibility(View.GONE);
	}
}
