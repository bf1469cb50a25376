/*
 * Starts the HiLo or slots game from a MenuBarActivity. onPlaySlots always opens the slots
 * activity, while onPlayHiLo first checks the reward state.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.slots.presentation.SlotsGameActivity;
import com.meldelix.livepoker.zlib.ZTracker;

class HiLoPlayCallback implements PlayHiLoCallBack {
	final MenuBarActivity activity;
	HiLoPlayCallback(MenuBarActivity a) {
		activity= a;
	}
	
	@Override
	final public void onPlayHiLo() {
		int puchaseStatus= Device.getInstance().getPokerService().getRewardState().getAvailableGames();
		
		// With zero available games it starts purchase request 6 and tracks a direct upsell click
		// instead of opening HiLo. Any other count opens the game.
		if(puchaseStatus == 0) {
			activity.initiatePurchaseItemRequest(6);
			ZTracker.getInstance().trackEvent("game_action", null, "hi_lo", "upsell", null, "click", "direct_upsell", null, "count");
		} else {
			Intent intent= new Intent(activity, HiLoGameActivity.class);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onPlaySlots() {
		Intent intent = new Intent(activity, SlotsGameActivity.class);
		activity.startActivity(intent);
	}
}
