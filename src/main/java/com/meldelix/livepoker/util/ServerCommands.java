/*
 * Holds the string constants for backend command names, URL paths and fixed client values used
 * when building requests. Values that carry several commands join the names with commas, so one
 * string can travel as a single command; UrlHelper.getUrlRoot appends whatever it is given after
 * &cmd= without encoding it. Most fields are compile-time constants, which Java copies into every
 * class that reads them, so changing one requires recompiling those classes.
 */
package com.meldelix.livepoker.util;

/**
 * List of the commands sent to the backend.
 */
public class ServerCommands
{
public static final String setGcmDeviceTokenCmd = "SET_GCM_DEVICE_TOKEN";
public static final String adhocPnCmd = "ADHOC_PN";
public static final String getSocialNewsCmd = "GET_SOCIAL_NEWS";
public static final String guestAuthCmd = "GUEST_AUTH";
public static final String sguestCmd = "SGUEST";
public static final String guestAvatarListCmd = "GUEST_AVATAR_LIST";
public static final String guestSetOptCmd = "GUEST_SET_OPT";
public static final String delSocialNewsCmd = "DEL_SOCIAL_NEWS";
public static final String itemProductsCmd = "ITEM_PRODUCTS";
public static final String leaderboardCmd = "LEADERBOARD";
public static final String leaderboardGetCmd = "LEADERBOARD_GET";
public static final String leaderboardClaimCmd = "LEADERBOARD_CLAIM";

public static final String oneOnOneStartCmd = "1ON1_START_V2";
/**
 * Each combined value pairs one 1ON1 command with 1ON1_STATS_V2, joined by a comma so both go out
 * in one cmd value.
 */
public static final String oneOnOneListAndStatsCmds = "1ON1_LIST_V2,1ON1_STATS_V2";
public static final String oneOnOneStatusAndStatsCmds = "1ON1_STATUS_V2,1ON1_STATS_V2";
public static final String oneOnOneActionAndStatsCmds = "1ON1_ACTION_V2,1ON1_STATS_V2";
public static final String oneOnOneActionCmd = "1ON1_ACTION_V2";
public static final String oneOnOneFriendsCmd = "1ON1_FRIENDS_V2";
public static final String oneOnOneStatsCmd = "1ON1_STATS_V2";
public static final String goldenScratcherBonusClaimCmd = "GOLDEN_SCRATCHER_BONUS_CLAIM";
/**
 * Ends with snid= so the caller appends the value directly after it; unlike profilePicPath it
 * starts with a slash.
 */
public final static String trackUrlPath = "/track/ZTrack.php?snid=";
public static final String slotsFreeClaimCmd = "SLOTS_FREE_CLAIM";
public static final String slotsPaidClaimCmd = "SLOTS_PAID_CLAIM";
public static final String slotsFreeEligibleCmd = "SLOTS_FREE_ELIGIBLE";
public static final String slotsPayoutTableCmd = "SLOTS_PAYOUT_TABLE";
public static final String expVar2Cmd = "EXP_VAR2";
/**
 * Has no leading slash, so the caller must supply the separator, as UrlBuilder.toUrl does when it
 * joins base and path with a /.
 */
public static final String profilePicPath = "profile/pic.php";
public static final String getMarketingBannersExtraCmd = "GET_MARKETING_BANNERS_EXTRA";
public static final String surveyGetCmd = "SURVEY_GET";
public static final String getTextsCmd = "GET_TEXTS";
public static final String getImagesCmd = "GET_IMAGES";
public static final String dailyDripClaimCmd = "DAILYDRIP_CLAIM";
public static final boolean featureFlagOff = false;
public static final boolean featureFlagOn = true;
public static final int portNumber = 11263;
public static final String appIdNumber = "16676";
public static final String applovinConversionUrl = "https://a.applovin.com/conv?aid=20";
/**
 * UrlHelper.getPlatformId returns its own copies of these literals, so changing a value here does
 * not change what that method sends.
 */
public static final String platformId13 = "13"; // Android Tablet
public static final String platformId24 = "24"; // Kindle fire
public static final String platformId3 = "3";
/**
 * Same value as platformId3, which is also the string UrlHelper.getPlatformId picks when both of
 * its TabletHelper checks are false.
 */
public static final String platformIdDefault = "3";
public static final String zpayPackagesUrl = "http://payments.example/packages/1/1/en_US/168/index";
public static final String androidPurchaseCmd = "ANDROID_PURCHASE";
public static final String oauth2Cmd = "OAUTH2";

/**
 * Built from leaderboardCmd and getImagesCmd as well as literals, so changing either of those
 * constants changes this list too.
 */
public static final String commandListStandard =
		"GET_PLAYER_COUNT" + "," +
				"GET_ITEMS" + "," +
				"GET_USER_PROFILE" + "," +
				"SFX" + "," +
				"TABLELIST" + "," +
				"HEARTBEAT" + "," +
				"ZOOM" + "," +
				leaderboardCmd + "," +
				"GET_OPT_IN" + "," +
				getImagesCmd + "," +
				"NEWS" + "," +
				"INCENTIVE_HISTORY" + "," +
				"HILO_STATUS" + "," +
				"ABANDONMENT" + "," +
				"GOLDEN_SCRATCHER_GET" + "," +
				"1ON1_BUYIN_CONFIG_V2" + "," +
				"RTL_CONDITIONALS" + "," +
				"GET_SMART_LOBBYCARDS" + "," +
				"GET_MARKETING_BANNERS" + "," +
				"FRIEND_AGING" + "," +
				"SMART_HAMMER" + "," +
				"HAPPY_HOUR_STATUS";

/**
 * Compared with commandListStandard, it starts with guestAvatarListCmd, adds FUSE, and leaves out
 * GET_ITEMS, GET_IMAGES, ABANDONMENT and GOLDEN_SCRATCHER_GET.
 */
public static final String commandListGuest =
		guestAvatarListCmd + "," +
				"GET_PLAYER_COUNT" + "," +
				"FUSE" + "," +
				"GET_USER_PROFILE" + "," +
				"SFX" + "," +
				"TABLELIST" + "," +
				"HEARTBEAT" + "," +
				"ZOOM" + "," +
				leaderboardCmd + "," +
				"GET_OPT_IN" + "," +
				"NEWS" + "," +
				"INCENTIVE_HISTORY" + "," +
				"HILO_STATUS" + "," +
				"1ON1_BUYIN_CONFIG_V2" + "," +
				"RTL_CONDITIONALS" + "," +
				"GET_SMART_LOBBYCARDS" + "," +
				"GET_MARKETING_BANNERS" + "," +
				"FRIEND_AGING" + "," +
				"SMART_HAMMER" + "," +
				"HAPPY_HOUR_STATUS";

/**
 * Equals commandListStandard with GET_AVATARS placed first and FUSE inserted after
 * GET_USER_PROFILE; the remaining names keep the same order.
 */
public static final String commandListWithAvatars =
		"GET_AVATARS" + "," +
				"GET_PLAYER_COUNT" + "," +
				"GET_ITEMS" + "," +
				"GET_USER_PROFILE" + "," +
				"FUSE" + "," +
				"SFX" + "," +
				"TABLELIST" + "," +
				"HEARTBEAT" + "," +
				"ZOOM" + "," +
				leaderboardCmd + "," +
				"GET_OPT_IN" + "," +
				getImagesCmd + "," +
				"NEWS" + "," +
				"INCENTIVE_HISTORY" + "," +
				"HILO_STATUS" + "," +
				"ABANDONMENT" + "," +
				"GOLDEN_SCRATCHER_GET" + "," +
				"1ON1_BUYIN_CONFIG_V2" + "," +
				"RTL_CONDITIONALS" + "," +
				"GET_SMART_LOBBYCARDS" + "," +
				"GET_MARKETING_BANNERS" + "," +
				"FRIEND_AGING" + "," +
				"SMART_HAMMER" + "," +
				"HAPPY_HOUR_STATUS";

public static final String getTosCmd = "GET_TOS";
public static final String setOptInCmd = "SET_OPT_IN";
public static final String mobileLostFriendsCmd = "MOBILE_LOST_FRIENDS";
public static final String smsInviteInitCmd = "SMS_INVITE_INIT";
public static final String smsInviteClaimCmd = "SMS_INVITE_CLAIM";
public static final String installCmd = "INSTALL";

public static final String getCsLitePathCmd = "GET_CSLITE_PATH";
/**
 * A shorter comma-joined list of five commands, none of them taken from the other constants.
 */
public static final String preLoginCommandList = "GET_FB_APPID" + "," +
											 "GET_PLAYER_COUNT" + "," +
											 "GET_PRE_LOGIN_DATA" + "," +
											 "GET_WEIBO_APPID" + "," +
											 "GUEST_ZID";
public static final String getGooglePlayCredentialsCmd = "GET_GOOGLE_PLAY_CREDENTIALS";

public static final String chipProductsV2Cmd = "CHIP_PRODUCTS_V2";
public static final String chipPurchaseCmd = "CHIP_PURCHASE";
public static final String chipRiskApiCmd = "CHIP_RISKAPI";
public static final String dailyLotteryCmd = "DAILY_LOTTERY";
/**
 * The lists above write GOLDEN_SCRATCHER_GET inline instead of referencing this field, so changing
 * its value here leaves them unchanged.
 */
public static final String goldenScratcherGetCmd = "GOLDEN_SCRATCHER_GET";
public static final String setDeviceTokenCmd = "SET_DEVICE_TOKEN";
/**
 * Not final, so any code can reassign it; it starts as null and nothing in this class writes it.
 */
public static String cachedValue = null;
/**
 * A boxed Boolean rather than a boolean, so unlike the fields above it is not a compile-time
 * constant and is read at run time.
 */
public static final Boolean enabledFlag = true;
}
