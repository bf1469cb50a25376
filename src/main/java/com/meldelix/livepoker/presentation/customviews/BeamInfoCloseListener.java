/*
 * Forwards a click to the popup's closeListener as onBeamInfoClosed; with no listener set, the
 * click does nothing.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class BeamInfoCloseListener implements View.OnClickListener {

	final BeamInfoPopupView view;
	
	BeamInfoCloseListener(BeamInfoPopupView v) {
		view = v;
	}
	
	@Override
	public void onClick(View v) {
		if (view.closeListener != null) {
			view.closeListener.onBeamInfoClosed();
		}
	}

}
