/*
 * Billing callback for a purchase started from a MenuBarActivity, carrying an optional
 * ChipPurchaseListener, the chip package index and the originating request. onPurchaseFinished and
 * onError close the buy chips popup and report status to the listener. A cancel may lead to one
 * abandonment marketing popup before the buy page reopens. onPurchaseSuccess writes the new chip
 * or gold amount into the service's game info, notifies the listener and buy menu, and picks the
 * confirmation popup from the purchase flags.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.ChipPurchaseListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.payments.BaseBillingRequest;
import com.meldelix.livepoker.payments.BaseBillingRequest.PopupMessage;
import com.meldelix.livepoker.payments.BillingRequestListener;
import com.meldelix.livepoker.payments.PurchaseFlags;
import com.meldelix.livepoker.payments.PurchaseItem;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.listeners.PackagePurchaseSuccessListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;
import unnamed.OfferState;

class PurchaseBillingListener implements BillingRequestListener {
	final ChipPurchaseListener listener;
	/**
	 * A negative index marks a purchase that is not a chip package, which onPurchaseFinished
	 * treats as the abandonment case. For example, -1 gives buyingChips false, while 0 gives true.
	 */
	final int chipIndex;
	/**
	 * May be null. It is read only to check whether its payment callback came from a bust out.
	 */
	final BaseBillingRequest request;
	final MenuBarActivity activity;

	PurchaseBillingListener(MenuBarActivity owner, ChipPurchaseListener cpl, int chipIndex_, BaseBillingRequest request_) {
		activity = owner;
		listener = cpl;
		chipIndex = chipIndex_;
		request = request_;
	}

	@Override
	public void onItemPurchased(final PurchaseItem purchaseItem) {        
	}

	@Override
	public void onPurchaseFinished(boolean cancelled) {
		activity.dismissBuyChipsPopup();
		
		// Status true is reported on every finish, cancelled or not. Only onError reports false.
		if (listener != null) {
			listener.onPurchaseStatus(true);
		}

		boolean buyingChips = (chipIndex >= 0);

		if (cancelled) {
			if (buyingChips) {
				ZTracker.getInstance().trackEvent("purchases", null, "chips", "click", "cancelled", null, null, null, "count");
			} else {
				boolean enabled = ExperimentManager.getInstance().isSweepstakesEligible(true);
				Settings   s    = Settings.getInstance(activity.getApplicationContext());
				long oldStamp   = s.getSweepstakesLastAbandonTime();
				long timeStamp  = System.currentTimeMillis();
				// Elapsed milliseconds since the last sweepstakes abandon popup, compared below
				// with 86,400,000 (24 hours). A stored 1,000,000,000 and a current 1,082,800,000
				// give 82,800,000, so that branch is skipped.
				long timeDiff   = timeStamp - oldStamp;

				// The branches are tried in order and at most one runs. First comes the three
				// option buy page, then the new buyer upsell; each runs only when due and updates
				// the abandon shown date and count. After those come the daily sweepstakes popup,
				// then a pending offer.
				if (PokerUtil.shouldShowThreeOptionBuyPage(MenuBarActivity.MarketingLocation.ABANDON) &&
						PokerUtil.isDueForNextAbandonmentMarketing(ExperimentManager.NewBuyerMarketing.THREE_OPTION_BUY_PAGE)
				  ) {
					// User Abandons 3 Option Buy Page
					activity.showThreeOptionBuyPage(MenuBarActivity.MarketingLocation.ABANDON);
					Device.getInstance().updateAbandonNewBuyerShownDate();
					Device.getInstance().incrementAbandonNewBuyerShownCount();
				} else if (PokerUtil.shouldShowNewBuyerUpsell(MenuBarActivity.MarketingLocation.ABANDON) &&
						PokerUtil.isDueForNextAbandonmentMarketing(ExperimentManager.NewBuyerMarketing.NEW_BUYER_UPSELL)
						) {
					activity.showNewBuyerUpsell(MenuBarActivity.MarketingLocation.ABANDON);

					Device.getInstance().updateAbandonNewBuyerShownDate();
					Device.getInstance().incrementAbandonNewBuyerShownCount();
				} else if (enabled && (timeDiff >= 86400000)) {
					activity.showSweepstakesPopup("sweeps_buy_abandon");
					s.setSweepstakesLastAbandonTime(timeStamp);				

				} else if (OfferState.consumePendingOffer()) {
					activity.onSweepstakesOpened(String.valueOf(OfferState.getOfferId()));
					
					ZTracker.getInstance().trackEvent("purchases", null, "chips", "click", "cancelled", "abandon", null, null, "count");
				}
			}

		}
		
		// Every cancel, chip or not, reopens the buy chips page without a listener, after any
		// marketing popup above.
		if(cancelled) {
			activity.showBuyChipsNoListener(false);
		}
	}

	@Override
	public void onError(final String reason, PopupMessage message) {
		activity.dismissBuyChipsPopup();
		
		activity.showPurchasePopup(GamePopupType.BUY_CHIPS_ERROR, message);
		if(listener != null)
			listener.onPurchaseStatus(false);
	}

	@Override
	public void onPurchaseSuccess(final long amt, long newval, boolean isgold, final String product, final PurchaseFlags pf) {
		String coinType = "chip";
		if (isgold)
			coinType = "gold";
		AppLog.logVerbose("MenuBarActivity", "Attempting to grant: " + amt + " in " + coinType + " update");
		// With no service, the grant is only logged as an error. With no game info, nothing is
		// updated, shown or notified.
		if(Device.getInstance().getPokerService() == null)
			AppLog.logError("MenuBarActivity", "Error: Service not available to update chip quantity.");
		else if (Device.getInstance().getPokerService().getGameInfo() == null)
		{
		}
		else
		{
			// Set the new chip amount
			if (newval >= 0) {
				// A negative newval leaves the stored amount untouched, but the rest still runs.
				// Gold goes through setTimeout and chips through setPoints.
				if (isgold)
					Device.getInstance().getPokerService().getGameInfo().setTimeout(newval);
				else
					Device.getInstance().getPokerService().getGameInfo().setPoints(newval);
			}

			if(!isgold) {
				Settings.getInstance(activity.getApplicationContext()).setLastPurchasedChipPackage(amt);
			}

			// Update the chip display.
			AppLog.logInfo("MenuBarActivity", "Updating " + coinType + " amount to " + newval 
					+ " and refreshing menu bar");

			// Update the store to indicate a purchases has been made
			if (listener != null && !isgold) {
				// The listener hears only about chip purchases, and receives the activity's
				// current chipPurchaseRequest.
				listener.onPurchaseSuccess(amt, activity.chipPurchaseRequest);
			}

			activity.openMobileWebPurchase(isgold);
			
			//Bring up confirmation dialog	
			String[] messageParams = {com.meldelix.livepoker.util.PokerUtil.formatWholeNumber(amt, false)};
			// Exactly one popup follows. It is the gold confirmation, the Twice Is Nice notice
			// when an offer is flagged, or the chip confirmation. The chip confirmation uses two
			// bonus parameters after a Twice Is Nice purchase and the single formatted amount
			// otherwise.
			if(isgold) {
				activity.showPurchaseMessage(GamePopupType.BUY_GOLD_ERROR, PopupMessage.SUCCESSFUL_GOLD_PURCHASE, messageParams);
			}
			else if(pf.hasTwiceIsNiceOffer) {
				//show twice is nice
				if(request != null && request.getPaymentCallback() != null && request.getPaymentCallback().fromBustOut) {
					//from bust out
					new CounterEventBuilder(ZTrackEnums.Counter.PURCHASES, ZTrackEnums.Kingdom.CHIPS, ZTrackEnums.Phylum.TWICE_UPSELL)
					.withFamily(ZTrackEnums.Family.ofCustom("bust_out"))
					.withGenus(ZTrackEnums.Genus.VIEW).send();
				} else {
					new CounterEventBuilder(ZTrackEnums.Counter.PURCHASES, ZTrackEnums.Kingdom.CHIPS, ZTrackEnums.Phylum.TWICE_UPSELL)
					.withFamily(ZTrackEnums.Family.ofCustom("buy_page"))
					.withGenus(ZTrackEnums.Genus.VIEW).send();
				}

				activity.showPurchasePopup(GamePopupType.BUY_CHIPS_ERROR, PopupMessage.TWICE_IS_NICE_NOTICE);
				activity.setTwiceIsNicePurchaseInfo(amt, newval, pf);
			}
			else {
				String[] newMessageParams = null;
				if(pf.wasTwiceIsNicePurchase) {
					newMessageParams = new String[2];
					// applyTwiceIsNiceInfo fills both message slots and returns the bonus amount,
					// which becomes the tracked value with the product as family.
					long bonus_amt = activity.applyTwiceIsNiceInfo(newMessageParams, amt);
					new CounterEventBuilder(ZTrackEnums.Counter.PURCHASES, ZTrackEnums.Kingdom.CHIPS, ZTrackEnums.Phylum.TWICE_UPSELL)
					.withZClass(ZTrackEnums.ZClass.ofCustom("confirmation"))
					.withFamily(ZTrackEnums.Family.ofCustom(product))
					.withGenus(ZTrackEnums.Genus.VIEW)
					.withValue(bonus_amt)
					.send();

					activity.showPurchaseMessage(GamePopupType.BUY_CHIPS_ERROR, PopupMessage.SUCCESSFUL_CHIP_PURCHASE, newMessageParams);
				}
				else
					activity.showPurchaseMessage(GamePopupType.BUY_CHIPS_ERROR, PopupMessage.SUCCESSFUL_CHIP_PURCHASE, messageParams);
			}

			// Notify the package purchase success listener, if any
			if(activity.buyChipsMenu != null) {
				// This local listener shadows the ChipPurchaseListener field inside the block.
				PackagePurchaseSuccessListener listener = activity.buyChipsMenu.getPurchaseSuccessListener();
				if(listener != null)
					listener.onPurchaseSuccess(isgold);
			}
			
			if(activity.buyChipsMenu != null) {
				// When a buy menu exists, its products are requested again and
				// openMobileWebPurchase runs a second time.
				activity.buyChipsMenu.requestChipProducts();
				activity.openMobileWebPurchase(isgold);
			}
		}
	}
}
