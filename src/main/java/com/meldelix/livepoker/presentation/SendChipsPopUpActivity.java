/*
 * Popup form of the chip-gift screen that shows the title header. On back it records the close
 * count and time in Settings before the parent's back handling, then logs an opt-out. onStop saves
 * Settings again.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.util.Date;

public class SendChipsPopUpActivity extends SendChipsActivity {
	
	
	@Override
	protected void setupViews() {
		super.setupViews();

		// find the pop up header view
		View titleView = findViewById(R.id.friend_selector_title);
		
		titleView.setVisibility(View.VISIBLE);
	
	}
	
	@Override
	public void backButtonOnClick(View view) {
		// Adds one to the stored close count (2 becomes 3) and stores the current time in
		// milliseconds; save() persists both.
		Settings.getInstance(getApplicationContext()).setChipGiftCloseCount(Settings.getInstance(getApplicationContext()).getChipGiftCloseCount() + 1);
		Date date = new Date();
		Settings.getInstance(getApplicationContext()).setChipGiftCloseDate(Long.valueOf(date.getTime()));
		Settings.getInstance(getApplicationContext()).save();
		super.backButtonOnClick(view);
		// Sent after the parent's back handling, so it follows the parent's cancel events.
		ZTracker.getInstance().trackEvent("opt_out","1","chip_gift","mfs",null,null,null,null,"count");

	}

	@Override
	protected void onStop() {
		super.onStop();
		Settings.getInstance(getApplicationContext()).save();
	}
}
