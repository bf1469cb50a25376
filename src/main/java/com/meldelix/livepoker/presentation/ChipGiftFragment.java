/*
 * Reuses the send chips screen as a chip gift prompt by making its friend selector title visible,
 * and records a close each time the fragment stops.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.util.Date;

public class ChipGiftFragment extends SendChipsFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootview = super.onCreateView(inflater, container, savedInstanceState);
		 
		rootview.findViewById(R.id.friend_selector_title).setVisibility(View.VISIBLE);
		
		return rootview;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Adds one to the stored close count (2 becomes 3) and stores the close time in epoch
		// milliseconds, then saves, tracks an opt out event and saves again.
		Settings.getInstance(LivePokerApplication.getContext())
				.setChipGiftCloseCount((Settings
						.getInstance(LivePokerApplication.getContext())
						.getChipGiftCloseCount() + 1));
		Settings.getInstance(LivePokerApplication.getContext())
				.setChipGiftCloseDate((new Date()).getTime());
		Settings.getInstance(LivePokerApplication.getContext()).save();

		ZTracker.getInstance().trackEvent(
				"opt_out", "1",
				"chip_gift", "mfs", null, null, null, null,
				"count");

		Settings.getInstance(LivePokerApplication.getContext()).save();
	}

}
