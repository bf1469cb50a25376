package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class HiLoInfoHelpClickListener implements View.OnClickListener {

	final HiLoInfoView infoView;
	
	HiLoInfoHelpClickListener(HiLoInfoView view) {
		infoView = view;
	}
	
	@Override
	public void onClick(View v) {
		// Logs the help click with the view's current message, then dismisses the help.
		ZTracker.getInstance().trackEvent("game_action", null, "hi_lo", infoView.message, null, "click", "help_screen", null, "count");
		infoView.dismiss();
	}

}
