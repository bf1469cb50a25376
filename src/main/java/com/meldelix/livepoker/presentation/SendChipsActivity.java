/*
 * Friend picker for gifting chips; list work goes to a SendChipsFriendsFragment helper. onCreate
 * passes saved state and intent extras to the helper's missed-buddy popup and logs a tray view.
 * onStart logs a VIEW counter each time, setupViews binds the helper to friend_selector, and
 * onStop calls createUnselectedAdapter.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;
import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

public class SendChipsActivity extends FriendSelectorActivity {
	
	/**
	 * Used as a plain object; this class only calls it from its lifecycle methods.
	 */
	SendChipsFriendsFragment friendSelectorHelper = new SendChipsFriendsFragment();
    private boolean cancelTracked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
	 	friendSelectorHelper.showBuddyMissedPopup(savedInstanceState, getIntent().getExtras());
		ZTracker.getInstance().trackEvent("mfs",null,"gifts_tray",null,
				null,"view",null,null,"count");
	 }
	@Override
	protected void onStart()
	{
		super.onStart();
		new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_CHIPS, ZTrackEnums.Phylum.MFS)
				.withGenus(ZTrackEnums.Genus.VIEW).send();

	}

	 @Override
	 protected void onStop(){
	 	super.onStop();
	 	friendSelectorHelper.createUnselectedAdapter();
	 }

	 @Override
	 protected void setupViews() {
	 	super.setupViews();
	 	friendSelectorHelper.bindViews(findViewById(R.id.friend_selector),this);
	 }


	@Override
	public void backButtonOnClick(View view) {
		// The CANCEL counter is sent at most once per activity instance, while the cancel click
		// below is logged on every press.
		if (!cancelTracked) {
			cancelTracked = true;
			CounterEventBuilder counter = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL,ZTrackEnums.Kingdom.GIFT_CHIPS,ZTrackEnums.Phylum.MFS);
			counter.withGenus(ZTrackEnums.Genus.CANCEL);
			counter.send();
		}
		ZTracker.getInstance().trackEvent("mfs",null,"gifts_tray","cancel",
				null,"click",null,null,"count");
			// Default back handling runs after both events are sent.
			super.backButtonOnClick(view);
	}
}
