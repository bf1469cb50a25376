/*
 * Static builders for the parameter maps that MobileWebMessage turns into query strings. Most
 * builders start from commandRequest, which fills cmd, the default php page, platform id, UTC
 * offset, locale, ipid and an optional access-token parameter. They then add command-specific
 * fields to the returned mutable HashMap. buildExperimentsRequest instead serializes the
 * experiment table below into a JSON array of name/variant objects under exps, adding a few
 * entries depending on its flag. Some builders return null for empty input, so callers must check
 * before passing the map on.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.ChipGiftData;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AuthParam;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.ZIncentive.IncentiveType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileWebRequests {
        
    // experiment variants:
	
	private static final int unusedExperimentFlag = 3; 
	private static final int unusedExperimentVariant = 5;
	private static final int unusedExperimentOverride = 1;
	private static final int unusedExperimentSetting = 3;
	private static final int unusedExperimentOption = 3;
	private static final int unusedExperimentValue = 3;
	
	/**
	 * Each int here is the value sent as v alongside one experiment name. The static block below
	 * copies most of them into an unmodifiable map when the class initializes, so assigning a
	 * field afterwards does not change what is sent for those names.
	 */
	private static int zmcChipExperiment = 2;
	private static int invites50Experiment = 2;
	private static int invitesDefaultExperiment = 3;
	private static int invitesPromptExperiment = 3;
	private static int cgPromptOptimizeExperiment = 4;
	private static int lobbyPromptTimeExperiment = 3;
	private static int incentivizedRatingExperiment = 2;
	private static int inAppBillingExperiment = 3;
	private static int incentivizedShortcutExperiment = 2;
	private static int hsmPriceExperiment = 2;
	private static int fastTournamentPriceExperiment = 2;
	private static int tipDealerExperiment = 2;
	private static int chipExchangeExperiment = 1;
	
	private static int fbNotifsExperiment = 3;
	
	private static int iphoneSgsExperiment = 3;
	
	private static int a2uCollectExperiment = 3;
	
	//Guest Aggressive Upsell
	private static int guestAggressiveUpsellExperiment = 3;
	
	private static int disconnectProtectExperiment = 3;
	private static int reconnectExperiment = 5;
	
	private static int hiloEnableExperiment = 4;
	private static int hiloShowExperiment = 5;
	private static int hiloPlayAgainFlowExperiment = 4;
	private static int refreshLobbyCardsExperiment = 4;
	
	/**
	 * This field, along with facebookReferralExperiment, hiloDirectSellExperiment and
	 * hiloLobbyCardExperiment, is not in the map; buildExperimentsRequest reads them on each call
	 * and adds them conditionally.
	 */
	private static int fbGiftingExperiment = 5;
	
	private static int facebookReferralExperiment = 6;
	private static int hiloDirectSellExperiment = 7;
	private static int hiloLobbyCardExperiment = 5;
	
	private static int scratchersFtueLootExperiment = 10;
	private static int iosNoCodeSurfaceExperiment = 4;
    private static int accurateRaiseExperiment = 4;
    private static int incentedSlotsTestExperiment = 5;
    private static int linkIncentivesExperiment = 3;
    private static int speedTournamentPriceExperiment = 6;
    
	private static int scratcherToggleExperiment = 3;
	
	private static int rtlToggleExperiment = 21;
	private static int rtlEraseLossExperiment = 8;
	
	private static int slotsDirectPurchaseDefaultExperiment = 10;
	private static int slotsDirectPurchaseLobbyOverrideExperiment = 10;
	
	private static int slotsBettingGoldExperiment = 6;
	private static int slotsToggleOnExperiment = 4;
	private static int slotsGoldThrottleExperiment = 5;
	
	private static int lbTimerExperiment = 5;
	private static int lbPayoutTargetedExperiment = 9;
	private static int smsInviteExperiment = 10;
	private static int sweepstakesExperiment = 6;
	private static int newBuyerPricingExperiment = 17;
	private static int newBuyerPricingToggleExperiment = 3;
	
	private static int umsExperiment = 3;
	private static int offerWallExperiment = 6;
	
	private static int noCodeExperiment = 8;
	private static int leaderboardsExperiment = 4;
	private static int dailyDripExperiment = 6;
	private static int ftueOptimizationExperiment = 7;
	private static int happyHoursExperiment = 6;
	private static int buyPageNewThrottleExperiment = 4;
	private static int buyPageNewSortingExperiment = 4;
	private static int holdemFlowExperiment = 5;
	private static int leaderboardsOneNHalfExperiment = 5;
	private static int connectionRetrialExperiment = 6;
    private static int updatedLobbyCardsExperiment = 4;
	
	//Commands
    public static String expVar2Command = "EXP_VAR2";
    public static String zmcEnabledCommand = "ZMC_ENABLED";
    public static String incentivizedGetSmsBodyCommand = "INCENTIVIZED_GET_SMS_BODY";
    public static String incentivizedGetEmailBodyCommand = "INCENTIVIZED_GET_EMAIL_BODY";
    public static String sfxCommand = "SFX";
    public static String tableListCommand = "TABLELIST";
    public static String heartbeatCommand = "HEARTBEAT";
    public static String zUserFeedCommand = "ZUSERFEED";   
    public static String zoomCommand = "ZOOM";
    public static String friendsCommand = "FRIENDS";
    public static String getOptInCommand = "GET_OPT_IN";
    public static String zmcListCommand = "ZMC_LIST";
    public static String listChipGiftSendCommand = "LIST_CHIP_GIFT_SEND";  
    public static String zmcAcceptCommand = "ZMC_ACCEPT";
    public static String zmcIgnoreCommand = "ZMC_IGNORE";    
    public static String zmcSendCommand = "ZMC_SEND";
    public static String incentivizedRatingCommand = "INCENTIVIZED_RATING";
    public static String incentiveGrantCommand = "INCENTIVE_GRANT";
    public static String userPropertiesSetCommand = "USER_PROPERTIES_SET";   
    public static String userPropertiesGetCommand = "USER_PROPERTIES_GET";
    public static String sendSocialPnCommand = "SEND_SOCIAL_PN";
    public static String surveyGetCommand = "SURVEY_GET";
    public static String zmcAcceptAndSendAllCommand = "ZMC_ACCEPT_AND_SEND_ALL"; 
    public static String zmcSendAllCommand = "ZMC_SEND_ALL";
    public static String happyHourStatusCommand = "HAPPY_HOUR_STATUS"; 

    //Parameters
    private static final String valueKey = "v";
    private static final String nameKey = "n";
			
	//MAP
	static final private Map<String, Integer> experimentsByName;
	
	static {
		// A HashMap, so the order of entries in the exps array is not fixed; a repeated name would
		// keep only its last value.
		HashMap<String, Integer> aMap = new HashMap<String, Integer>();
		aMap.put("android_poker_zmc_chip", zmcChipExperiment);
		aMap.put("android_poker_5_0_invites", invites50Experiment);
		aMap.put("android_poker_invites_5_0_default", invitesDefaultExperiment);
		aMap.put("android_poker_invites_5_0_prompt", invitesPromptExperiment);
		aMap.put("android_poker_cg_promptoptimize", cgPromptOptimizeExperiment);		
		aMap.put("android_poker_lobbyprompttime", lobbyPromptTimeExperiment);		
		aMap.put("android_poker_in_app_billing", inAppBillingExperiment);
		aMap.put("android_poker_incentivized_rating", incentivizedRatingExperiment);
		aMap.put("android_poker_incentivized_homescreen_shortcut", incentivizedShortcutExperiment);
		aMap.put("android_poker_hsm_price",hsmPriceExperiment);
		aMap.put("android_poker_fast_tournament_price", fastTournamentPriceExperiment);
		aMap.put("androidpoker_tip_the_dealer", tipDealerExperiment);
		aMap.put("android_poker_chipexchange", chipExchangeExperiment);
		aMap.put("androidpoker_fbnotifs", fbNotifsExperiment);		
		aMap.put("iphone_sgs_enabled", iphoneSgsExperiment);		
		aMap.put("mobile_poker_a2u_collect", a2uCollectExperiment);		
		aMap.put("mobile_poker_guest_aggressive_upsell", guestAggressiveUpsellExperiment);		
		aMap.put("mobile_poker_disconnect_protect", disconnectProtectExperiment);
		aMap.put("mobile_poker_reconnect", reconnectExperiment);
		aMap.put("mobile_poker_hilo_enable", hiloEnableExperiment);
		aMap.put("mobile_poker_hilo_show", hiloShowExperiment);
		aMap.put("mobile_poker_hilo_play_again_flow", hiloPlayAgainFlowExperiment);		
		aMap.put("mobile_poker_refresh_lobbycards", refreshLobbyCardsExperiment);		
		aMap.put("mobile_poker_scratchers_ftue_loot", scratchersFtueLootExperiment);		
		aMap.put("ios_poker_no_code_surface", iosNoCodeSurfaceExperiment);		
		aMap.put("mobile_poker_accurate_raise", accurateRaiseExperiment);		
		aMap.put("mobile_poker_incented_slots_test", incentedSlotsTestExperiment);		
		aMap.put("mobile_poker_linkincentives", linkIncentivesExperiment);
		aMap.put("android_poker_speed_tournament_price", speedTournamentPriceExperiment);
		aMap.put("mobile_poker_scratcher_toggle", scratcherToggleExperiment);
		aMap.put("mobile_poker_rtl_toggle", rtlToggleExperiment);
		aMap.put("mobile_poker_rtl_erase_loss", rtlEraseLossExperiment);		
		aMap.put("mobile_poker_slots_direct_purchase_default", slotsDirectPurchaseDefaultExperiment);		
		aMap.put("mobile_poker_slots_direct_purchase_lobby_override", slotsDirectPurchaseLobbyOverrideExperiment);		
		aMap.put("mobile_poker_slots_betting_gold", slotsBettingGoldExperiment);		
		aMap.put("mobile_poker_slots_toggleon", slotsToggleOnExperiment);		
		aMap.put("mobile_poker_slots_gold_throttle", slotsGoldThrottleExperiment);		
		aMap.put("mobile_poker_LB_timer", lbTimerExperiment);
		aMap.put("mobile_poker_lb_payout_targeted",lbPayoutTargetedExperiment);
		aMap.put("mobile_poker_sms_invite", smsInviteExperiment);
		aMap.put("mobile_poker_sweepstakes", sweepstakesExperiment);
		aMap.put("mobile_poker_new_buyer_pricing", newBuyerPricingExperiment);
		aMap.put("mobile_poker_new_buyer_pricing_toggle", newBuyerPricingToggleExperiment);
		aMap.put("mobile_poker_UMS", umsExperiment);
		aMap.put("mobile_poker_offer_wall", offerWallExperiment);		
		// One on One
		aMap.put("mobile_poker_1on1_toggleon",    		  	 4);
		aMap.put("mobile_poker_1on1_ftue_auto_pop", 	  	 4);
		aMap.put("mobile_poker_1on1_practice_mode_modal_text", 4);		
		// end
		aMap.put("mobile_poker_rich_push_notif", 5);
		aMap.put("mobile_poker_disconnect_message", 5);
		aMap.put("mobile_poker_updated_lobby_cards", updatedLobbyCardsExperiment);
		aMap.put("mobile_poker_leaderboards", leaderboardsExperiment);
		aMap.put("mobile_poker_buy_page_redesign", 0);
		aMap.put("mobile_poker_no_code", noCodeExperiment);
		aMap.put("mobile_poker_daily_drip_v1", dailyDripExperiment);
		aMap.put("mobile_poker_smarthammer", 3);
		aMap.put("mobile_poker_ftue_optimization", ftueOptimizationExperiment);
		aMap.put("mobile_poker_happy_hours", happyHoursExperiment);
		aMap.put("mobile_poker_chat2", 3);
		aMap.put("mobile_poker_buy_page_new_throttle", buyPageNewThrottleExperiment);
		aMap.put("mobile_poker_buy_page_new_sorting", buyPageNewSortingExperiment);
		aMap.put("mobile_poker_lb_spinbutton", 3);
		aMap.put("mobile_poker_holdem_flow", holdemFlowExperiment);
		aMap.put("mobile_poker_leaderboards_one_n_half", leaderboardsOneNHalfExperiment);
		aMap.put("mobile_poker_connection_retrial_android", connectionRetrialExperiment);
		aMap.put("mobile_poker_hyper_join", 3);
		aMap.put("mobile_poker_secure_room_list_sitngo", 3);
        aMap.put("iOS_local_lottery_pn", 5);
        aMap.put("QA_test_localnotif", 1);
        aMap.put("mobile_poker_sitngo_improvements", 5);
        aMap.put("mobile_poker_gcm_migration", 3);
        aMap.put("mobile_poker_share_button", 3);
        aMap.put("mobile_poker_survey", 3);
		// Wrapped read-only so the table cannot change after class initialization.
		experimentsByName = Collections.unmodifiableMap(aMap);
	}
	
	
	/**
	 * Builds the EXP_VAR2 request. With the flag false, fb gifting, facebook referral and both
	 * hilo entries are appended. With it true, gifting and referral are left out, and the hilo
	 * entries are added only when ExperimentManager reports hilo enabled. Example: true with hilo
	 * disabled sends only the table entries. Unlike commandRequest, it sets no platform id, UTC
	 * offset or locale. A JSONException from building the array is rethrown as MobileWebException.
	 */
	public static Map<String, String> buildExperimentsRequest(boolean weshallyieldexperiments) throws MobileWebException {	
		Map<String, String> params;
		try {		
			JSONArray expArray = new JSONArray();
			Iterator<Entry<String, Integer>> expIterator = experimentsByName.entrySet().iterator();
			while (expIterator.hasNext()) {
				Map.Entry<String, Integer> pairs = (Map.Entry<String, Integer>)expIterator.next();
				JSONObject jsonExp = new JSONObject();
				jsonExp.put(nameKey, pairs.getKey());
				jsonExp.put(valueKey, pairs.getValue());
				expArray.put(jsonExp);
			}
			
			//+gifting, facebook referral
			if(!weshallyieldexperiments){
				JSONObject jsonExp = new JSONObject();
				jsonExp.put(nameKey, "mobile_poker_fb_gifting");
				jsonExp.put(valueKey, fbGiftingExperiment);
				expArray.put(jsonExp);
				
				jsonExp = new JSONObject();
				jsonExp.put(nameKey, "mobile_poker_facebook_referral");
				jsonExp.put(valueKey, facebookReferralExperiment);
				expArray.put(jsonExp);
			}
			//+hilo
			if(!weshallyieldexperiments || ExperimentManager.getInstance().isHiloEnable()){
				JSONObject jsonExp = new JSONObject();
				jsonExp.put(nameKey, "mobile_poker_hilo_direct_sell");
				jsonExp.put(valueKey, hiloDirectSellExperiment);
				expArray.put(jsonExp);
				
				jsonExp = new JSONObject();
				jsonExp.put(nameKey, "mobile_poker_hi_lo_lobbycard");
				jsonExp.put(valueKey, hiloLobbyCardExperiment);
				expArray.put(jsonExp);
			}
			
			// The whole array travels as one string value, which MobileWebMessage URL-encodes.
			String experimentsJson = expArray.toString();
			
			params = new HashMap<String, String>();
			// Same value as expVar2Command.
			params.put("cmd", "EXP_VAR2");
			params.put("php", UrlHelper.defaultPage);    
			params.put("exps", experimentsJson);
			params.put("ipid", Device.getInstance().getIpid());
			
			// The access-token parameter is optional; when getAccessTokenParam returns null, the
			// request is sent without it.
			AuthParam p = UrlHelper.getAccessTokenParam();
			if(p != null)
				params.put(p.getKey(), p.getValue());
            
		} catch(JSONException e) {
			throw new MobileWebException(e);
		}
		return params;
	}
	
	/**
	 * This and the other one-line builders send just the command and the common fields from
	 * baseParams.
	 */
	public static Map<String, String> zmcEnabledRequest() {
		return commandRequest(zmcEnabledCommand);
	}
	
	public static Map<String, String> sfxRequest() {
	    return commandRequest(sfxCommand);
	}
	
	public static Map<String, String> tableListRequest() {
		return commandRequest(tableListCommand);
	}

	public static Map<String, String> heartbeatRequest() {
		return commandRequest(heartbeatCommand);
	}
	
	public static Map<String, String> zUserFeedRequest() {
		return commandRequest(zUserFeedCommand);
	}
	
	public static Map<String, String> zoomRequest() {
		return commandRequest(zoomCommand);
	}
	
	public static Map<String, String> friendsRequest() {
		return commandRequest(friendsCommand);
	}

	/**
	 * ipid is set again from the same Device call that baseParams uses.
	 */
	public static Map<String, String> optInRequest() {
		Map<String, String> params = commandRequest(getOptInCommand);
		params.put("ipid", Device.getInstance().getIpid());
		return params;
	}
	
	public static Map<String, String> zmcListRequest() {
		return commandRequest(zmcListCommand);
	}
	
	public static Map<String, String> chipGiftSendRequest() {
		return commandRequest(listChipGiftSendCommand);
	}
	
	/**
	 * A null giftId stores a null value, which MobileWebMessage skips when building the query.
	 */
	public static Map<String, String> zmcAcceptRequest(String giftId) {
		Map<String, String> params = commandRequest(zmcAcceptCommand);    
        params.put("id", giftId);
        return params;
	}

	

	/**
	 * Returns null when there is no chip-gift user data or nothing to send. Otherwise ids is a
	 * JSON object mapping each gift id to its friend id, and a repeated gift id keeps its last
	 * friend id. Example: gifts g1 to f1 and g2 to f2 give ids = {g1:f1, g2:f2}.
	 */
	public static Map<String, String> acceptAndSendChipGiftsRequest(List<ChipGiftData> chipGiftsToSend) {
		if(Device.getInstance().getChipGiftsUserData() == null|| chipGiftsToSend == null || chipGiftsToSend.size()<=0)
    		return null;
		Map<String, String> params = commandRequest(zmcAcceptAndSendAllCommand);    
        JSONObject chips = new JSONObject();
        for (ChipGiftData chipGift: chipGiftsToSend) {
        	try {
        		chips.put(chipGift.getGiftId(), chipGift.getFriendId());							
			}catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
        }	
        params.put("ids", chips.toString());
		return params;
	}
	

	/**
	 * Same shape as zmcAcceptRequest: the gift id goes under id.
	 */
	public static Map<String, String> zmcIgnoreRequest(String giftId) {
		Map<String, String> params = commandRequest(zmcIgnoreCommand);    
        params.put("id", giftId);
		return params;
	}

	/**
	 * @param giftId optional parameter.  Set to null to ignore
	 */
	public static Map<String, String> zmcSendRequest(String destinationId, String giftId) {
		Map<String, String> params = commandRequest(zmcSendCommand);    
        // A null destinationId stores a null value, which MobileWebMessage leaves out of the
        // query.
        params.put("to_id", destinationId);
        // Without a gift id, only to_id is added.
        if(giftId != null) {
        	params.put("id", giftId);
        }
		return params;
	}
	
	/**
	 * Uses the same ZMC_SEND command as zmcSendRequest, but puts every recipient in one JSON array
	 * under to_id_list. Example: [a, b] gives to_id_list = ["a","b"]. Null or empty input returns
	 * null.
	 */
	public static Map<String, String> zmcSendToListRequest(List<String> destinationIds) {
		if(destinationIds == null || destinationIds.size() <= 0) 
			return null;
		
		Map<String, String> params = commandRequest(zmcSendCommand);    
		JSONArray destinationArray = new JSONArray();
		for(String destinationId:destinationIds) {
			destinationArray.put(destinationId);
		}
        params.put("to_id_list", destinationArray.toString());
		return params;
	}

	public static Map<String, String> zmcSendAllRequest() {
		return commandRequest(zmcSendAllCommand);    
	}
	
	public static Map<String, String> incentivizedRatingRequest(boolean granted) {
		Map<String, String> params = commandRequest(incentivizedRatingCommand);    
		// ir_grant is added only when granted; otherwise the command is sent without it.
		if(granted)
			params.put("ir_grant", "1");  
		return params;
	}

	public static Map<String, String> incentiveGrantRequest(IncentiveType incentiveType) {
		Map<String, String> params = commandRequest(incentiveGrantCommand);    
		// incentive_id carries the enum's numeric value as decimal text.
		params.put("incentive_id", Integer.toString(incentiveType.getValue()));
		return params;
	}
	
	/**
	 * Stores count and fix under the FBRequest20 property. Example: count 3 and fix true give
	 * properties = {"FBRequest20":{"c":3,"f":true}}. If JSON building fails, the map is returned
	 * without properties.
	 */
	public static Map<String, String> userPropertiesSetRequest(int count, boolean fix) {
        Map<String, String> params = commandRequest(userPropertiesSetCommand);
        JSONObject props = new JSONObject();
        JSONObject fbRequests = new JSONObject();
        try {
            fbRequests.put("c", count);
            fbRequests.put("f", fix);
            props.put("FBRequest20", fbRequests);      
            params.put("properties", props.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
	}
	
	/**
	 * Asks for the FBRequest20 property that userPropertiesSetRequest writes. It also adds the app
	 * version as v, which MobileWebMessage appends after the v it already places at the start of
	 * the URL query.
	 */
	public static Map<String, String> userPropertiesGetRequest() {
		Map<String, String> params = commandRequest(userPropertiesGetCommand);
		params.put("propkeys", "[\"FBRequest20\"]");
		params.put("v", LivePokerApplication.getVersionName());
		return params;
	}
	
    /**
     * pnData must not be null, since its toString() is called; the object is sent as JSON text
     * under pndata.
     */
    public static Map<String, String> sendSocialPnRequest(JSONObject pnData) {
        Map<String, String> params = commandRequest(sendSocialPnCommand);
        params.put("pndata", pnData.toString());
        return params;
    }
    
    public static Map<String, String> surveyGetRequest() {
        Map<String, String> params = commandRequest(surveyGetCommand);
        return params;
    }
		
	public static Map<String, String> happyHourStatusRequest() {
		return commandRequest(happyHourStatusCommand);    
	}

	/**
	 * Every public builder except buildExperimentsRequest goes through here, using the default
	 * page.
	 */
	private static Map<String, String> commandRequest(String command) {
		return baseParams(UrlHelper.defaultPage, command);
	}
	
	/**
	 * Returns a fresh HashMap on each call, so builders can add fields without affecting each
	 * other. php and cmd are skipped when null; platform id, UTC offset, locale and ipid are
	 * always added, and the access-token parameter only when one is available. MobileWebMessage
	 * later reads the php and cmd keys rather than sending them as ordinary parameters.
	 */
	private static Map<String, String> baseParams(String php, String cmd) {
		Map<String, String> params = new HashMap<String, String>();
		if (php != null) {
			params.put("php", php);    
        }
		
		if (cmd != null) {
			params.put("cmd", cmd);    
        }
        params.put("platformid", UrlHelper.getPlatformId());    
        params.put("UTC", UrlHelper.getTimezoneOffsetHours());
        params.put("locale", UrlHelper.getLocale());
        
		params.put("ipid", Device.getInstance().getIpid());
		
		AuthParam p = UrlHelper.getAccessTokenParam();
		if(p != null)
			params.put(p.getKey(), p.getValue());
		
		return params;
	}
}
