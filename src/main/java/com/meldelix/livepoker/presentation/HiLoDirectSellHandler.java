/*
 * Handles the Hi-Lo direct sell popup, which is dismissed on every callback. A MEGA choice tracks
 * a direct upsell click and starts purchase request 6. Any other type, null included, tracks an
 * FTUE upsell click and shows the FTUE upsell.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.HiLoDirectSellView.OfferType;
import com.meldelix.livepoker.presentation.customviews.listeners.HiLoDirectSellListener;
import com.meldelix.livepoker.zlib.ZTracker;

class HiLoDirectSellHandler implements HiLoDirectSellListener {
	final LobbyActivity activity;

	HiLoDirectSellHandler(LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOfferSelected(OfferType type) {
		activity.dismissHiLoPopup();
		
		if (type == OfferType.MEGA) {
			ZTracker.getInstance().trackEvent("game_action", null, "hi_lo", "upsell", null, "click", "direct_upsell", null, "count");
			activity.initiatePurchaseItemRequest(6);
		} else {
			ZTracker.getInstance().trackEvent("game_action", null, "hi_lo", "upsell", null, "click", "ftue_upsell", null, "count");
			activity.showFtueUpsell();
		}
	}

	@Override
	public void onDismissed() {
		activity.dismissHiLoPopup();
	}
}
