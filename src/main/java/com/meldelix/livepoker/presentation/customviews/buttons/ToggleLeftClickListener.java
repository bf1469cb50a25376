/*
 * Handles a tap on the left half of a ToggleTextButton: it flips the selection, then forwards the
 * tap to the button's own listener.
 */
package com.meldelix.livepoker.presentation.customviews.buttons;

import android.view.View;

class ToggleLeftClickListener implements View.OnClickListener {

	final ToggleTextButton button;

	ToggleLeftClickListener(ToggleTextButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.toggle();
		if (button.clickListener != null) {
			button.clickListener.onClick(v);
		}

	}

}
