/*
 * Reads the daily drip offers from a JSON object into three optional statuses (chips, 2X XP, 4X
 * XP). It answers display and reward questions for the variant that ExperimentManager reports: 3
 * picks the 2X offer, 4 the 4X offer and 5 the chips offer. A purchase time kept in the
 * "LivePokerDevicePreferences" shared preferences counts as a purchase for one day; isPurchased
 * reads it and recordPurchaseTime writes or clears it. The constructor may clear it itself, so
 * building an instance can touch device storage through the application context.
 */
package com.meldelix.livepoker.zlib;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldelix.livepoker.DripStatus;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.JsonUtils;

import org.json.JSONObject;

public class DailyDripInfo {
	private static final String LOG_TAG = "ZDailyDripInfo";
	
    static private final String PURCHASE_TIME_KEY = "PurchaseTimeForDailyDrip";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, the span in milliseconds during which a recorded purchase
     * still counts.
     */
    static private final long ONE_DAY_MILLIS = 1L * 24L * 60L * 60L * 1000L;
    
	static private final String FIRST_VIEW_KEY = "first_view";
	static private final String VARIANT_KEY = "variant";
	static private final String AWARDED_KEY = "awarded";
	static private final String ELIGIBLE_KEY = "eligible";
	static private final String XP_MULTIPLIER_2_KEY = "free_xp_multiplier_2.0";
	static private final String XP_MULTIPLIER_4_KEY = "free_xp_multiplier_4.0";
	static private final String CHIPS_KEY = "free_1k_chips";
	
	private boolean firstView;
	/**
	 * Each offer stays null when its key is absent or lacks either "awarded" or "eligible". The
	 * readers below treat null as neither awarded nor eligible.
	 */
	private DripStatus chipsOffer;
	private DripStatus xp2Offer;
	private DripStatus xp4Offer;
	
	public DailyDripInfo() {
	}
	
	/**
	 * firstView stays false when its key is absent, and a missing "variant" object leaves all
	 * three offers null.
	 */
	public DailyDripInfo(JSONObject jsonObj) {
		if (jsonObj.has(FIRST_VIEW_KEY)) {
			this.firstView = jsonObj.optBoolean(FIRST_VIEW_KEY);
		}
		if ( jsonObj.has(VARIANT_KEY) ) {
			JSONObject variants = JsonUtils.getJSONObject(jsonObj, VARIANT_KEY);
			if ( variants.has(CHIPS_KEY) ) {
				JSONObject chipsOffer = JsonUtils.getJSONObject(variants, CHIPS_KEY);
				this.chipsOffer = parseOffer(chipsOffer);
			}
			if ( variants.has(XP_MULTIPLIER_2_KEY) ) {
				JSONObject xp2Offer = JsonUtils.getJSONObject(variants, XP_MULTIPLIER_2_KEY);
				this.xp2Offer = parseOffer(xp2Offer);
			}
			if ( variants.has(XP_MULTIPLIER_4_KEY) ) {
				JSONObject xp4Offer = JsonUtils.getJSONObject(variants, XP_MULTIPLIER_4_KEY);
				this.xp4Offer = parseOffer(xp4Offer);
				// When the 4X offer is present but not yet awarded, a purchase time still inside
				// its one-day window is reset to 0, so isPurchased then returns false.
				if ( this.xp4Offer != null && !this.xp4Offer.isAwarded() ) {
					if ( isPurchased() ) {
						recordPurchaseTime(true);
					}
				}
			}
		}
	}

	/**
	 * Needs both keys. If either is missing it returns null rather than a status with default
	 * flags.
	 */
	private DripStatus parseOffer(JSONObject offer) {
		if ( offer.has(AWARDED_KEY) && offer.has(ELIGIBLE_KEY) ) {
			boolean awarded = offer.optBoolean(AWARDED_KEY);
			boolean eligible = offer.optBoolean(ELIGIBLE_KEY);
			DripStatus status = new DripStatus(awarded, eligible);
			return status;
		}
		return null;
	}
	
	/**
	 * @return the firstView
	 */
	public boolean isFirstView() {
		return firstView;
	}

	/**
	 * @param firstView the firstView to set
	 */
	public void setFirstView(boolean firstView) {
		this.firstView = firstView;
	}

	/**
	 * @return the chipsOffer
	 */
	public DripStatus getChipsOffer() {
		return chipsOffer;
	}

	/**
	 * @param chipsOffer the chipsOffer to set
	 */
	public void setChipsOffer(DripStatus chipsOffer) {
		this.chipsOffer = chipsOffer;
	}

	/**
	 * @return the xp2Offer
	 */
	public DripStatus getXp2Offer() {
		return xp2Offer;
	}

	/**
	 * @param xp2Offer the xp2Offer to set
	 */
	public void setXp2Offer(DripStatus xp2Offer) {
		this.xp2Offer = xp2Offer;
	}

	/**
	 * @return the xp4Offer
	 */
	public DripStatus getXp4Offer() {
		return xp4Offer;
	}

	/**
	 * @param xp4Offer the xp4Offer to set
	 */
	public void setXp4Offer(DripStatus xp4Offer) {
		this.xp4Offer = xp4Offer;
	}

	/**
	 * Only variants 3 and 4 can report true. Any other variant, or a null offer for the current
	 * variant, gives false.
	 */
	public boolean isAwarded() {
		boolean awarded = false;
		
		// variant 3: 2X XP offer, variant 4: 4X XP offer
		int variant = ExperimentManager.getInstance().getDailyDrip();
		if ( variant==3 || 
				variant==4 ) {
			
			switch(variant) {
			case 3:
				if ( xp2Offer != null ) {
					awarded = xp2Offer.isAwarded();
				}
				break;
			case 4:
				if ( xp4Offer != null ) {
					awarded = xp4Offer.isAwarded();
				}
				break;
			}
		}
		return awarded;
	}
	
	/**
	 * @return 4 for the 4X variant when purchased within the last day,
	 *         otherwise 2
	 */
	public int getXpMultiplier() {
		int multiplier = 2;
		
		int variant = ExperimentManager.getInstance().getDailyDrip();
		if ( variant==4 && isPurchased() ) {
			multiplier = 4;
		}
		
		return multiplier;
	}
	
	/**
	 * @return true if the offer of the current variant is eligible and not
	 *         yet awarded
	 */
	public boolean isEligibleForDrip() {
		boolean eligible = false;
		
		// variant 3: 2X XP offer, variant 4: 4X XP offer, variant 5: chips offer
		int variant = ExperimentManager.getInstance().getDailyDrip();
		// Variants below 3 are not eligible, and neither is any variant above 5, because the
		// switch has no default.
		if ( variant>=3 ) {
		
			switch(variant) {
			case 3:
				if ( xp2Offer != null ) {
					if ( xp2Offer.isEligible() && !xp2Offer.isAwarded() ) {
						eligible = true;
					}
				}
				break;
			case 4:
				if ( xp4Offer != null ) {
					if ( xp4Offer.isEligible() && !xp4Offer.isAwarded() ) {
						eligible = true;
					}
				}
				break;
			case 5:
				if ( chipsOffer != null ) {
					if ( chipsOffer.isEligible() && !chipsOffer.isAwarded() ) {
						eligible = true;
					}
				}
				break;
			}
		}
		
		return eligible;
	}
	
	/**
	 * Does not take firstView into account.
	 * @return true if the DRIP pop-up should be shown
	 */
	public boolean shouldShowDrip() {
		boolean show = false;
		
		int variant = ExperimentManager.getInstance().getDailyDrip();
		if ( variant>=3 ) {
		
			switch(variant) {
			// For the 4X offer, an eligible status shows the pop-up unless it is both awarded and
			// purchased within the last day. For example, an awarded offer with a purchase 25
			// hours ago still shows.
			case 4:
				if ( xp4Offer != null ) {
					if ( xp4Offer.isEligible() ) {
						if ( !xp4Offer.isAwarded() || !isPurchased() ) {
							show = true;
						}
					}
				}
				break;
			default:
				// Variants 3 and 5, and any variant above 5, defer to isEligibleForDrip, which
				// gives false for those above 5.
				show = isEligibleForDrip();
				break;
			}
		}
		return show;
	}
	
	public boolean isPurchased() {
		boolean purchased = false;
		
		final long lastPurchaseTime = LivePokerApplication
				.getContext()
				.getSharedPreferences(
					"LivePokerDevicePreferences",
					Context.MODE_PRIVATE
				).getLong(PURCHASE_TIME_KEY, 0L);

		if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug(LOG_TAG, "Purchase time for DailyDrip, LAST: " + lastPurchaseTime);
		}

		// A stored 0 means no purchase and skips the clock read. That is both the default for an
		// absent key and the value written on clear.
		if (lastPurchaseTime > 0L) {
			final long justNow = System.currentTimeMillis();
			if (AppLog.DEBUG_BUILD) {
				AppLog.logDebug(LOG_TAG, "Purchase time for DailyDrip, NOW: " + justNow);
			}
			
			// With a purchase at time T and now at T + 23 hours, T + 86,400,000 > now holds and
			// the result is true. At exactly T + 24 hours the check fails.
			if (lastPurchaseTime + ONE_DAY_MILLIS > justNow) {
				purchased = true;
			}
			
			if (AppLog.DEBUG_BUILD) {
				AppLog.logDebug(LOG_TAG, "isPurchased: " + purchased);
			}
		}

		return purchased;
	}

	public void recordPurchaseTime( boolean clear ) {
		final SharedPreferences.Editor prefs = LivePokerApplication.getContext().getSharedPreferences(
				"LivePokerDevicePreferences", Context.MODE_PRIVATE).edit();

		long time;
		if ( clear ) {
			time = 0;
		} else {
			time = System.currentTimeMillis();
		}
		
		if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug(LOG_TAG, "Setting Purchase time for DailyDrip: " + time);
		}
		
		prefs.putLong(PURCHASE_TIME_KEY, time);

		// commit writes synchronously, and its success result is not checked.
		prefs.commit();
	}
}
