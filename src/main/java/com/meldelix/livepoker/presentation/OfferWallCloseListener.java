/*
 * When the close view is clicked, sets the offer wall activity's result to RESULT_OK and finishes
 * it.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.view.View;

class OfferWallCloseListener implements View.OnClickListener {
	final OfferWallActivity activity;

	OfferWallCloseListener(OfferWallActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(final View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
