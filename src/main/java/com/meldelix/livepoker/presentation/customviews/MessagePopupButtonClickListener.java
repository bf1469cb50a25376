package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepokerclassic.R;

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
		
		// The click sound is played here, as dismiss(true) would refuse while the close button is
		// hidden or disabled.
		SoundManager.playOnce(view.getContext(), R.raw.button_click);
		view.dismiss(false);
	}

}
