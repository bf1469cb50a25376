package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class MessagePopupButtonClickListener implements View.OnClickListener {

	final MessagePopupTextButtonView view;
	
	MessagePopupButtonClickListener(MessagePopupTextButtonView v) {
		view = v;
	}
	
	@Override
	public void onClick(View v) {
		if (view.buttonListener != null) {
			view.buttonListener.onButtonClicked();
			
			// Clears the close listener once a button listener has run; the view is dismissed
			// either way.
			if (view.closeListener != null) {
				view.closeListener = null;
			}
		}
		
		view.dismiss(true);
	}

}
