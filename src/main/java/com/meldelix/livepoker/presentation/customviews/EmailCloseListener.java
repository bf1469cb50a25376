/*
 * On close, hides the popup it was built with by setting it GONE; the email popup from
 * MessagePopupFactory uses it.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

final class EmailCloseListener implements MessagePopupBaseView.CloseListener {
	final MessagePopupTextView view;
	
	EmailCloseListener(MessagePopupTextView v) {
		view = v;
	}
	
	@Override
	public void onClose() {
		view.setVisibility(View.GONE);
	}
}
