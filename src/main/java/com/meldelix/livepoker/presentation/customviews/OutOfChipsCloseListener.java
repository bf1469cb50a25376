/*
 * On close, hides the out-of-chips popup it was built with by setting it GONE.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

final class OutOfChipsCloseListener implements MessagePopupBaseView.CloseListener {
	final MessagePopupTextView view;
	
	OutOfChipsCloseListener(MessagePopupTextView v) {
		view = v;
	}
	
	@Override
	public void onClose() {
		view.setVisibility(View.GONE);
	}
}
