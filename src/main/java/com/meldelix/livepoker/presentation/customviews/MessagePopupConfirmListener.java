/*
 * Dismisses the popup with dismiss(true) when the confirm control is clicked.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class MessagePopupConfirmListener implements View.OnClickListener {

	final MessagePopupBaseView view;
	
	MessagePopupConfirmListener(MessagePopupBaseView v) {
		view = v;
	}
	
	@Override
	public void onClick(View v) {
		view.dismiss(true);
	}

}
