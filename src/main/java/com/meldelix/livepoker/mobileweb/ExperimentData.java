/*
 * Holds the experiment assignments returned by the server as a map from experiment name to integer
 * variant. Lookups are keyed by the flag-name constants declared here. The constructor reads the
 * err code and a variant field that arrives as a JSON array encoded inside a string; each element
 * gives a name n and a value v. Callers pass one of the constants to isEnabled, getValue or
 * getRawValue. A name the server did not send reads as disabled, as 0 or as null, in that order.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.util.AppLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encapsulates values from the experiment response
 */
public class ExperimentData
{
	/**
	 * Map lookups are exact and case-sensitive, so each constant matches only an n sent with
	 * identical spelling and case. For example, LB_TIMER_FLAG needs "mobile_poker_LB_timer" with a
	 * capital LB.
	 */
	public static final String FB_GIFTING_FLAG = "mobile_poker_fb_gifting";
	public static final String FB_REFERRAL_FLAG = "mobile_poker_facebook_referral";
	public static final String SCRATCHERS_FTUE_LOOT_FLAG = "mobile_poker_scratchers_ftue_loot";
	public static final String INCENTED_SLOTS_TEST_FLAG = "mobile_poker_incented_slots_test";
	public static final String LINK_INCENTIVES_FLAG = "mobile_poker_linkincentives";
	public static final String ONE_ON_ONE_TOGGLE_FLAG = "mobile_poker_1on1_toggleon";
	public static final String ONE_ON_ONE_FTUE_AUTO_POP_FLAG = "mobile_poker_1on1_ftue_auto_pop";
	public static final String ONE_ON_ONE_PRACTICE_MODAL_TEXT_FLAG = "mobile_poker_1on1_practice_mode_modal_text";
	public static final String ACCURATE_RAISE_FLAG = "mobile_poker_accurate_raise";
	public static final String RTL_TOGGLE_FLAG = "mobile_poker_rtl_toggle";
	public static final String RTL_ERASE_LOSS_FLAG = "mobile_poker_rtl_erase_loss";
	public static final String RICH_PUSH_NOTIF_FLAG = "mobile_poker_rich_push_notif";
	public static final String SCRATCHER_TOGGLE_FLAG = "mobile_poker_scratcher_toggle";

	public static final String SLOTS_DIRECT_PURCHASE_DEFAULT_FLAG = "mobile_poker_slots_direct_purchase_default";
	public static final String SLOTS_DIRECT_PURCHASE_OVERRIDE_FLAG = "mobile_poker_slots_direct_purchase_lobby_override";
	public static final String SLOTS_BETTING_GOLD_FLAG = "mobile_poker_slots_betting_gold";
	public static final String SLOTS_TOGGLE_FLAG = "mobile_poker_slots_toggleon";
	public static final String SLOTS_GOLD_THROTTLE_FLAG = "mobile_poker_slots_gold_throttle";

	//Leaderboards test flags
	public static final String LB_TIMER_FLAG = "mobile_poker_LB_timer";
	public static final String LB_PAYOUT_TARGETED_FLAG = "mobile_poker_lb_payout_targeted";
	public static final String LB_SPIN_BUTTON_FLAG = "mobile_poker_lb_spinbutton";

	public static final String DISCONNECT_MESSAGE_FLAG = "mobile_poker_disconnect_message";
	public static final String SMS_INVITE_FLAG = "mobile_poker_sms_invite";

	public static final String SWEEPSTAKES_FLAG = "mobile_poker_sweepstakes";

	public static final String BUY_PAGE_REDESIGN_FLAG = "mobile_poker_buy_page_redesign";
	public static final String NEW_BUYER_PRICING_TOGGLE_FLAG = "mobile_poker_new_buyer_pricing_toggle";
	public static final String ZMC_CHIP_FLAG = "android_poker_zmc_chip";
	public static final String NEW_BUYER_PRICING_FLAG = "mobile_poker_new_buyer_pricing";
	public static final String UMS_FLAG = "mobile_poker_UMS";
	public static final String OFFER_WALL_FLAG = "mobile_poker_offer_wall";
	public static final String DAILY_DRIP_FLAG = "mobile_poker_daily_drip_v1";

	public static final String NO_CODE_FLAG = "mobile_poker_no_code";

	public static final String SMARTHAMMER_FLAG = "mobile_poker_smarthammer";

	public static final String LEADERBOARDS_FLAG = "mobile_poker_leaderboards";

	public static final String FTUE_OPTIMIZATION_FLAG = "mobile_poker_ftue_optimization";
	
	public static final String HAPPY_HOURS_FLAG = "mobile_poker_happy_hours";

	public static final String CHAT2_FLAG = "mobile_poker_chat2";
	
	public static final String BUY_PAGE_NEW_THROTTLE_FLAG = "mobile_poker_buy_page_new_throttle";

	public static final String BUY_PAGE_NEW_SORTING_FLAG = "mobile_poker_buy_page_new_sorting";
	
	public static final String HOLDEM_FLOW_FLAG = "mobile_poker_holdem_flow";
	
	public static final String HYPER_JOIN_FLAG = "mobile_poker_hyper_join";
	
	public static final String SECURE_ROOM_LIST_SITNGO_FLAG = "mobile_poker_secure_room_list_sitngo";

	public static final String UPDATED_LOBBY_CARDS_FLAG = "mobile_poker_updated_lobby_cards";
	
	public static final String SITNGO_IMPROVEMENTS_FLAG = "mobile_poker_sitngo_improvements";
	
	public static final String LEADERBOARDS_ONE_N_HALF_FLAG = "mobile_poker_leaderboards_one_n_half";
	public static final String CONNECTION_RETRIAL_FLAG = "mobile_poker_connection_retrial_android";
	
	public static final String GCM_MIGRATION_FLAG = "mobile_poker_gcm_migration";
	public static final String IOS_LOCAL_LOTTERY_PN_FLAG = "iOS_local_lottery_pn";
	public static final String QA_TEST_LOCAL_NOTIF_FLAG = "QA_test_localnotif";

	public static final String INVITES_5_0_FLAG = "android_poker_5_0_invites"; 
	public static final String INVITES_5_0_DEFAULT_FLAG = "android_poker_invites_5_0_default";
	public static final String INVITES_5_0_PROMPT_FLAG = "android_poker_invites_5_0_prompt";
	public static final String CG_PROMPT_OPTIMIZE_FLAG = "android_poker_cg_promptoptimize";
	public static final String LOBBY_PROMPT_TIME_FLAG = "android_poker_lobbyprompttime";
	public static final String INCENTIVIZED_RATING_FLAG = "android_poker_incentivized_rating";
	public static final String INCENTIVIZED_SHORTCUT_FLAG = "android_poker_incentivized_homescreen_shortcut";
	public static final String IN_APP_BILLING_FLAG = "android_poker_in_app_billing";
	public static final String HSM_PRICE_FLAG = "android_poker_hsm_price";
	public static final String TIP_THE_DEALER_FLAG = "androidpoker_tip_the_dealer";

	public static final String FAST_TOURNAMENT_PRICE_FLAG = "android_poker_fast_tournament_price";
	public static final String SPEED_TOURNAMENT_PRICE_FLAG = "android_poker_speed_tournament_price";
	/**
	 * Holds the same key as IPHONE_SGS_ENABLED_ALT_FLAG below, so both constants read one variant.
	 */
	public static final String IPHONE_SGS_FLAG = "iphone_sgs_enabled";	
	
	public static final String HILO_ENABLE_FLAG = "mobile_poker_hilo_enable";
	public static final String HILO_SHOW_FLAG = "mobile_poker_hilo_show";
	public static final String HILO_DIRECT_SELL_FLAG = "mobile_poker_hilo_direct_sell";
	public static final String HILO_LOBBY_CARD_FLAG = "mobile_poker_hi_lo_lobbycard";
	
	public static final String GUEST_AGGRESSIVE_UPSELL_FLAG = "mobile_poker_guest_aggressive_upsell";
	
	public static final String CHIP_EXCHANGE_FLAG = "android_poker_chipexchange"; 
	
	public static final String IPHONE_SGS_ENABLED_ALT_FLAG = "iphone_sgs_enabled";
	
	public static final String A2U_COLLECT_FLAG = "mobile_poker_a2u_collect";
	
	public static final String FB_NOTIFS_FLAG = "androidpoker_fbnotifs";
	
	public static final String DISCONNECT_PROTECT_FLAG = "mobile_poker_disconnect_protect";
	public static final String RECONNECT_FLAG = "mobile_poker_reconnect"; 
	
	public static final String REFRESH_LOBBYCARDS_FLAG = "mobile_poker_refresh_lobbycards";
	
	/**
	 * Set only by the constructor, and left at 0 if parsing fails before err is read.
	 */
	public int errorCode;
	/**
	 * Keyed by experiment name. A name that appears twice in the array keeps the value of its last
	 * occurrence, because put overwrites.
	 */
	private Map<String, Integer> variants;

	public ExperimentData(JSONObject json)
	{
		try {
			// A null json throws NullPointerException here, which the JSONException handler does
			// not catch.
			AppLog.logInfo("MWAllExperimentDataMessageResult", "Data " + json.toString());

			// The map is created before err is read, so a missing err stops parsing here and
			// leaves variants empty.
			variants = new HashMap<String, Integer>();
			errorCode = json.getInt("err");
			// The array is parsed from the string value of variant. For example,
			// [{"n":"mobile_poker_chat2","v":2}] stores mobile_poker_chat2 mapped to 2.
			String variantArray = json.getString("variant");
			JSONArray jArr = new JSONArray(variantArray);
			// An element that lacks n or v, or is not an object, throws and ends the loop. Entries
			// stored before it stay in the map, and later ones are dropped.
			for(int i=0; i<jArr.length(); i++)
			{
				variants.put(jArr.getJSONObject(i).getString("n"), jArr.getJSONObject(i).getInt("v"));
				com.crittercism.app.d.b(jArr.getJSONObject(i).getString("n") + "=" + jArr.getJSONObject(i).getInt("v"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Enabled only when present with a value above 0. For example, v=2 gives true, while v=0, v=-1
	 * or an absent name gives false.
	 */
	public boolean isEnabled(String flag) {
		// do we have this flag set?
		return ((variants.get(flag) != null) && (variants.get(flag) > 0));
	}
	
	/**
	 * Returns 0 for an absent name, so an absent flag and a flag set to 0 look the same here;
	 * getRawValue tells them apart.
	 */
	public int getValue(String flag) {
		return variants.get(flag) == null ? 0 : variants.get(flag);
	}
	
	// accounts for the case where our return actual value could == 0
	public Integer getRawValue(String flag) {
		// Returns null when the server sent no such name, whereas getValue returns 0.
		return variants.get(flag);
	}

}
