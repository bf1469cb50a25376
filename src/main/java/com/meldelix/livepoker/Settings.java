/*
 * Keeps the player's local preferences and one-time UI flags in one process-wide object, backed by
 * the private SharedPreferences file "PlayerSettings". getInstance builds the single Settings the
 * first time it is called, and the constructor loads every field from prefs, using a default for
 * any key that is missing. Getters and setters work on those in-memory fields only. A few setters
 * call save() themselves; for all other changes the caller must call save(), which writes every
 * field back and hands the editor to a background task. When the connection's opt-in settings are
 * marked dirty, save() also sends the notification opt-ins to the server as a SET_OPT_IN request,
 * and onSuccess or onError reports the result once to the registered SaveSettingsRequestListener.
 */
package com.meldelix.livepoker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.leaderboard.LeaderboardData;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.SaveSettingsRequestListener;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.OptInSettings;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.util.ServerConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * Settings is also the listener for the opt-in HTTP request that save() sends, so onSuccess and
 * onError below finish that request by clearing the dirty flag and notifying saveListener.
 */
public class Settings implements HTTPRequestForJSONListener {

    private static final String LOG_TAG = "Settings";

    /**
     * Limit for shouldShowFreeChipsOffer. Each decline goes through incrementFreeChipsOptOutCount
     * and is saved, so after the third decline (count 3, which is not below 3) the offer stays
     * hidden, including after a restart.
     */
    private static final int MAX_FREE_CHIPS_OPT_OUTS = 3;

    /**
     * Every key below is stored in this one private prefs file. Prefs look values up by exact key
     * string, so renaming any key constant makes the value saved under the old name unreachable,
     * and the constructor then falls back to that field's default.
     */
    private static final String PREFS_NAME = "PlayerSettings";

    private static final String VIBRATE_ENABLED_KEY = "vibrateEnabled";
    private static final String SOUND_FX_ENABLED_KEY = "soundFXEnabled";
    private static final String CHAT_ENABLED_KEY = "chatEnabled";
    private static final String DEALER_CHAT_ENABLED_KEY = "dealerChatEnabled";
    private static final String TABLE_TOP_KEY = "tableTop";
    private static final String CHIP_GIFT_CLOSE_COUNT_KEY = "chipGiftCloseCount";
    private static final String CHIP_GIFT_CLOSE_DATE_KEY = "chipGiftCloseDate";
    private static final String FREE_CHIPS_OPT_OUT_COUNT_KEY = "freeChipsOptOutCount";
    private static final String LATEST_NEWS_ID_KEY = "latestNewsId";
    private static final String RATING_CLOSE_COUNT_KEY = "ratingCloseCount";
    private static final String RATING_ALREADY_RATED_KEY = "ratingAlreadyRated";
    private static final String SESSION_COUNT_KEY = "sessionCount";
    private static final String HOME_SHORTCUT_CLOSE_COUNT_KEY = "homeShortCutCloseCount";
    private static final String HOME_SHORTCUT_ALREADY_CREATED_KEY = "homeShortCutAlreadyCreated";
    private static final String HOME_SHORTCUT_SESSION_COUNT_KEY = "homeShortCutSessionCount";
    private static final String HOME_SHORTCUT_ELIGIBLE_KEY = "homeShortCutEligible";
    private static final String HOME_SHORTCUT_AWARDED_KEY = "homeShortCutAwarded";
    private static final String GIFTS_SENT_LIST_KEY = "giftsSentList";
    private static final String GIFTS_SENT_LIST_SAVE_DATE_KEY = "giftsSentListSaveDate";
    private static final String HIDE_HAND_STRENGTH_METER_KEY = "hideHandStrengthMeter";
    /**
     * This key's stored name starts with an uppercase letter, unlike its neighbours. Prefs keys
     * are case-sensitive, so the string has to stay exactly as written for existing saved values
     * to load.
     */
    private static final String HAND_STRENGTH_METER_TRIAL_AVAILABLE_KEY = "HandStrengthMeterTrialAvailable";
    private static final String HSM_SESSION_COUNT_KEY = "hsmSessionCount";
    private static final String HSM_ARROW_SURFACE_COUNT_KEY = "hsmArrowSurfaceCount";
    private static final String FAST_TOURNEY_SESSION_COUNT_KEY = "fastTourneySessionCount";
    private static final String FAST_TOURNEY_SPEED_MODE_KEY = "fastTourneySpeedMode";
    private static final String FAST_TOURNEY_LOBBY_SESSION_COUNT_KEY = "fastTourneyLobbySessionCount";
    private static final String HSM_ENABLED_KEY = "hsmEnabled";
    /**
     * The stored spelling "hsmAutoPoupShown" is what existing saved data is keyed by, so changing
     * it would reset the flag to false on the next load.
     */
    private static final String HSM_AUTO_POPUP_SHOWN_KEY = "hsmAutoPoupShown";
    private static final String GIFTS_EDUCATE_COUNT_KEY = "giftsEducateCount";
    private static final String GIFTS_EDUCATE_DAY_KEY = "giftsEducateDay";
    private static final String GIFTS_EDUCATE_LEVEL_KEY = "giftsEducateLevel";
    private static final String FAST_EDUCATE_DAY_KEY = "fastEducateDay";
    private static final String GUEST_CHANGED_AVATAR_KEY = "guestChangedAvatar";
    private static final String GUEST_CHANGED_AVATAR_REMINDER_COUNT_KEY = "guestChangedAvatarReminderCount";
    private static final String INSTALL_TIME_KEY = "installTime";
    private static final String INSTALLED_VERSION_CODE_KEY = "installedVersionCode";
    private static final String DEALER_NEW_FTUE_SESSION_COUNT_KEY = "dealerNewFTUESessionCount";
    private static final String FB_REQUESTS_SENT_COUNT_KEY = "fbRequestsSentCount";
    private static final String FB_REQUESTS_FTU_KEY = "fbRequestsFTU";
    private static final String ONE_ON_ONE_FTU_KEY = "oneOnOneFTU";
    private static final String NOTIFY_ONE_ON_ONE_KEY = "notifyOneOnOne";
    private static final String NOTIFY_BUDDY_ONLINE_KEY = "notifyBuddyOnline";
    private static final String NOTIFY_FREE_CHIPS_KEY = "notifyFreeChips";
    private static final String LOBBY_SGUEST_PROMO_SHOWN_KEY = "lobbySGuestPromoShown";
    private static final String UNSEC_GUEST_LOCKED_KEY = "unsecGuestLocked";
    private static final String SGUEST_HAS_SIGNED_UP_KEY = "sguestHasSignedUp";
    private static final String SGUEST_TOKEN_KEY = "sguestToken";
    private static final String SGUEST_EMAIL_KEY = "sguestEmail";
    private static final String SGUEST_PASSWORD_KEY = "sguestPassword";
    private static final String HILO_FTUE_KEY = "hilo_ftue";
    private static final String HILO_FTUE_ACTIVE_KEY = "hilo_ftue_active";
    private static final String HILO_FTUE_CHECK_COUNT_KEY = "hilo_ftue_check_count";
    private static final String HILO_ENABLED_KEY = "hiloEnabled";
    private static final String LAST_PURCHASED_CHIP_PACKAGE_KEY = "lastPurchasedChipPackage";
    private static final String HILO_DIRECT_SELL_GAME_EXIT_COUNTER_KEY = "hiloDirectSellGameExitCounter";
    private static final String SCRATCHERS_FTUE_COMPLETE_KEY = "scratchersFTUEComplete";
    private static final String RTL_SESSION_COUNT_KEY = "rtlSessionCount";
    private static final String SLOTS_FTU_KEY = "slotsFTU";
    private static final String SLOTS_GOLD_PER_SPIN_KEY = "slotsGoldPerSpin";
    private static final String SMS_INVITE_LAST_TIME_KEY = "smsInviteLastTime";
    private static final String SMS_INVITE_COUNT_CONSECUTIVE_KEY = "smsInviteCountConsecutive";
    private static final String SWEEPSTAKES_LAST_APP_ENTRY_TIME_KEY = "sweepstakesLastAppEntryTime";
    private static final String SWEEPSTAKES_LAST_ABANDON_TIME_KEY = "sweepstakesLastAbandonTime";
    private static final String OFFER_WALL_DAILY_IMPRESSIONS_KEY = "offerWallDailyImpressions";
    private static final String OFFER_WALL_LAST_TIME_KEY = "offerWallLastTime";
    private static final String OFFER_FTU_ANIMATION_COUNTER_KEY = "offerFtuAnimationCounter";
    private static final String LEADERBOARD_DATA_KEY = "leaderboardData";
    private static final String LEADERBOARD_FTUE_COMPLETED_KEY = "leaderboardFtueCompleted";
    private static final String LEADERBOARD_PREV_RANK_KEY = "leaderboardPrevRank";
    private static final String LEADERBOARD_LAST_UPDATE_TIME_KEY = "leaderboardLastUpdateTime";
    private static final String LEADERBOARD_LAST_SELECTED_TAB_KEY = "leaderboardLastSelectedTab";
    private static final String DAILY_DRIP_FIRST_SEEN_TIME_KEY = "dailyDripFirstSeenTime";
    private static final String GAME_ALERTS_KEY = "gameAlerts";
    private static final String LAST_LOCAL_NOTIF_TIME_KEY = "lastLocalNotifTime";
    private static final String LAST_LOCAL_NOTIF_KEY = "lastLocalNotif";
    private static final String CHAT_MACRO_TABLE_FTUE_SEEN_FLAG_KEY = "chatMacroTableFtueSeenFlag";
    private static final String FTUE_EXPERIENCE_ACTIVE_KEY = "ftueExperienceActive";

    private static final String BAD_BEAT_SUPPRESS_WELCOME_KEY = "badBeatSuppressWelcome";
    private static final String BAD_BEAT_WELCOME_CLOSE_COUNT_KEY = "badBeatWelcomeCloseCount";
    private static final String BAD_BEAT_WELCOME_IS_FIRST_KEY = "badBeatWelcomeIsFirst";
    private static final String BAD_BEAT_WELCOME_VIEW_COUNT_KEY = "badBeatWelcomeViewCount";
    private static final String BAD_BEAT_NEXT_NEVER_SHOW_CLOSE_KEY = "badBeatNextNeverShowClose";
    /**
     * Despite the name, the value stored under this key is a server base URL (see
     * setSelectedServer), not a numeric index.
     */
    private static final String SELECTED_SERVER_INDEX_KEY = "selectedServerIndex";

    private static final String LEADERBOARDS_PLAYERS_PASSED_AT_TABLE_KEY = "LeaderboardsplayersPassedAtTable";

    private static final String TIME_INTERACTED_WITH_LEADERBOARD_KEY = "timeInteractedWithleaderboard";

    /**
     * These three tokens have no fixed key constant. Their prefs keys are built per device and
     * session user by getFbSignedRequestKey, getSgSignedRequestKey and getUgSignedRequestKey.
     */
    private String fbSignedRequest;
    private String sgSignedRequest;
    private String ugSignedRequest;

    private static final String NEW_BUY_PAGE_FTUE_SCROLL_KEY = "newBuyPageFTUEScroll";

    private static final String DAILY_DRIP_CLAIM_2X_MULTIPLY_KEY = "daily_drip_claim_2x_multiply";

    private static final String HSM_FTUE_PROMPT_KEY = "hsmFtuePrompt";

    // Notification opt-in types: buddy online (1), free chips (2), one-on-one request (8).
    public static final Set<Integer> NOTIFY_TYPES = Collections.unmodifiableSet(new LinkedHashSet<Integer>(
            Arrays.asList(1,
                    2,
                    8)));

    /**
     * The prefs handle is opened once in the constructor. Both load and save go through it.
     */
    private SharedPreferences prefs;

    /**
     * Loaded with default true and written back on each save().
     */
    private boolean gameAlerts;
    // cached from the opt-in settings
    private boolean notifyBuddyOnline = true;

    private boolean vibrateEnabled;

    private boolean soundFxEnabled;

    private boolean chatEnabled;
    /**
     * Null means no value. Because save() writes it with putString, a null value removes the key
     * from prefs rather than storing a string.
     */
    private String leaderboardsPlayersPassedAtTable;
    private boolean dealerChatEnabled;

    /**
     * Defaults to 1 when nothing has been stored.
     */
    private int tableTop;

    private int chipGiftCloseCount;
    private int freeChipsOptOutCount;
    /**
     * Milliseconds since the epoch, as produced by Date.getTime(). On first load it defaults to
     * the load time, not 0.
     */
    private long chipGiftCloseDate;
    private int latestNewsId;

    private int ratingCloseCount;
    private int sessionCount;
    private boolean ratingAlreadyRated;

    /**
     * Starts true and is then overwritten from prefs in the constructor. After that,
     * applyOptInSettings can replace it from the server's opt-in set (type 8).
     */
    private boolean notifyOneOnOne = true;

    private boolean homeShortCutAlreadyCreated;
    private int homeShortCutCloseCount;
    private int homeShortCutSessionCount;
    private boolean homeShortCutEligible;
    private boolean homeShortCutAwarded;

    /**
     * Opaque string supplied by callers. It defaults to "" when absent, and setGiftsSentList
     * stamps giftsSentListSaveDate each time it is replaced.
     */
    private String giftsSentList;
    private long giftsSentListSaveDate;

    private boolean hideHandStrengthMeter;

    private boolean hsmEnabled;

    private boolean handStrengthMeterTrialAvailable;
    private boolean hsmAutoPopupShown;
    private int hsmSessionCount;

    private int hsmArrowSurfaceCount;

    private int fastTourneySessionCount;
    private int fastTourneySpeedMode;
    private int fastTourneyLobbySessionCount;

    private int giftsEducateCount;
    private long giftsEducateDay;
    private long fastEducateDay;
    private int giftsEducateLevel;

    private boolean guestChangedAvatar;
    private int guestChangedAvatarReminderCount;

    private int dealerNewFtueSessionCount;

    private int fbRequestsSentCount;
    private boolean fbRequestsFtu;

    private boolean lobbySGuestPromoShown;

    private boolean unsecGuestLocked;
    private boolean sguestHasSignedUp;

    private String sguestToken;
    private String sguestEmail;
    private String sguestPassword;

    private boolean dailyDripClaim2xMultiply;

    private boolean hiloFtue;
    private boolean hiloFtueActive;
    private int hiloFtueCheckCount;
    private boolean hiloEnabled;
    /**
     * Holds the product id passed to setLastPurchasedChipPackage. Defaults to 0.
     */
    private long lastPurchasedChipPackage;
    private boolean oneOnOneFtu;

    private boolean notifyFreeChips;

    /**
     * Milliseconds. It defaults to System.currentTimeMillis() at first load, so the first reading
     * is the load time rather than 0.
     */
    private long lastLocalNotifTime;
    private String lastLocalNotif;

    private int hiloDirectSellGameExitCounter;

    /**
     * Scratchers FTUE flag
     */
    private boolean scratchersFtueComplete;

    /**
     * RTL Session counter
     */
    private int rtlSessionCount;

    /**
     * Slots FTU flag
     */
    private boolean slotsFtu;
    private int slotsGoldPerSpin;

    /**
     * SMS invite timer
     */
    private long smsInviteLastTime;

    /**
     * SMS reminder counter properties
     */
    private int smsInviteCountConsecutive;

    /**
     * Sweepstakes properties
     */
    private long sweepstakesLastAppEntryTime;
    private long sweepstakesLastAbandonTime;

    /**
     * Kept in memory only. It is neither loaded nor saved, so it reads 0 after every process
     * start.
     */
    private int cachedCounter;

    /**
     * Offer wall properties
     */
    private int offerWallDailyImpressions;
    private long offerWallLastTime;

    /**
     * Offer wall FTU animation counter
     */
    private int offerFtuAnimationCounter;


    private boolean leaderboardFtueCompleted;
    private int leaderboardPrevRank;
    /**
     * Stored in seconds, not milliseconds, because markLeaderboardUpdated divides
     * currentTimeMillis by 1000. Compare it only with other second values.
     */
    private long leaderboardLastUpdateTime;
    private int leaderboardLastSelectedTab;
    /**
     * Parsed from the JSON string stored under LEADERBOARD_DATA_KEY. It is written back only while
     * it is non-null.
     */
    private LeaderboardData leaderboardData;

    private long installTime;
    private int installedVersionCode;

    /**
     * A one-shot callback for the next save(). Each path that reports to it sets it back to null,
     * so a listener hears at most one result.
     */
    private SaveSettingsRequestListener saveListener;

    /**
     * Time when the daily drip banner was first seen by the player.
     */
    private long dailyDripFirstSeenTime = 0;

    private boolean chatMacroTableFtueSeenFlag;

    /**
     * The single shared instance, created lazily by getInstance. The static opt-in helpers read it
     * directly.
     */
    private static Settings instance;

    private boolean ftueExperienceActive = false;

    /**
     * True if the new buy page should show an FTUE scrolling animation
     */
    private boolean newBuyPageFtueScroll = true;

    /*
     * Bad Beat Jackpot
     */

    /**
     * True if the welcome should be suppressed.
     */
    private boolean badBeatSuppressWelcome;

    private int badBeatWelcomeCloseCount;

    private boolean badBeatWelcomeIsFirst;

    private int badBeatWelcomeViewCount;

    /**
     * The constructor loads this with default 5, unlike the other bad-beat counters, which default
     * to 0.
     */
    private int badBeatNextNeverShowClose;

    /**
     * Memory only, neither loaded nor saved, so it is false after every process start.
     */
    private boolean pendingFlag = false;

    /**
     * Null until setSelectedServer is called or a stored value is loaded. While it is null,
     * getSelectedServer finds no match.
     */
    private String selectedServerIndex = null;

    /**
     * Cycles through 0 to 3 via advanceRotationIndex. It is neither loaded nor saved, so it
     * restarts at 0 with the process.
     */
    private int rotationIndex = 0;
    /**
     * Memory only, like rotationIndex. It is 0 until setRotationTime is called.
     */
    private long rotationTime = 0;
    private String timeInteractedWithLeaderboard;

    /**
     * Changes only memory. The flag reaches prefs under DAILY_DRIP_CLAIM_2X_MULTIPLY_KEY on the
     * next save().
     */
    public void setDailyDripClaim2xMultiply(boolean dailyDripClaim2xMultiply) {
        this.dailyDripClaim2xMultiply = dailyDripClaim2xMultiply;
    }

    public boolean isDailyDripClaim2xMultiply() {
        return dailyDripClaim2xMultiply;
    }

    /**
     * Unlike the sg and ug keys, this key includes the device UUID as well as the session user id.
     * So the same user on a different install, or a different user on this device, reads and
     * writes a separate slot.
     */
    private String getFbSignedRequestKey() {
        Device device = Device.getInstance();
        // When no Device instance exists, the key is the empty string and the value is read and
        // written under that key instead.
        return (device != null) ? "fb_signed_request_" + Device.getUuid() + "_" + device.getSessionUserId() : "";
    }

    public String getLeaderboardsPlayersPassedAtTable() {
        return leaderboardsPlayersPassedAtTable;
    }

    public void setLeaderboardsPlayersPassedAtTable(String players) {
        leaderboardsPlayersPassedAtTable = players;
    }

    /**
     * After this, the next save() passes null to putString, which removes
     * LEADERBOARDS_PLAYERS_PASSED_AT_TABLE_KEY from prefs.
     */
    public void clearLeaderboardsPlayersPassedAtTable() {
        leaderboardsPlayersPassedAtTable = null;
    }

    public String getTimeInteractedWithLeaderboard() {
        return timeInteractedWithLeaderboard;
    }
    /**
     * Unlike most setters here, this one persists at once by calling save(). That write also
     * carries every other pending field change and may send the opt-in request.
     */
    public void setTimeInteractedWithLeaderboard(String timeInteractedWithLeaderboard) {
        this.timeInteractedWithLeaderboard = timeInteractedWithLeaderboard;
        save();
    }

    /**
     * Returns the signedRequest key for the given user.
     *
     * @return signed request key
     */
    private String getSgSignedRequestKey() {
        Device device = Device.getInstance();
        // The key depends on the session user at the moment it is computed. Since save()
        // recomputes it, the stored token follows whichever user is current when save() runs, not
        // the user it was loaded for.
        return (device != null) ? "sg_signed_request_" + device.getSessionUserId() : "";
    }

    /**
     * Returns if the new buy page shows a special FTUE scroll animation
     *
     * @return if the FTUE scroll animation is in effect
     */
    public boolean isNewBuyPageFtueScroll() {
        return newBuyPageFtueScroll;
    }

    /**
     * Sets if the new buy page shows a special FTUE scroll animation
     *
     * @param newBuyPageFtueScroll if new buy page FTUE scroll animation is in effect
     */
    public void setNewBuyPageFtueScroll(boolean newBuyPageFtueScroll) {
        this.newBuyPageFtueScroll = newBuyPageFtueScroll;
    }

    /**
     * Returns the signedRequest key for the given user.
     *
     * @return signed request key
     */
    private String getUgSignedRequestKey() {
        Device device = Device.getInstance();
        // Same key rule as the sg variant: session user id only, empty string when there is no
        // Device.
        return (device != null) ? "ug_signed_request_" + device.getSessionUserId() : "";
    }

    /**
     * Sets the latest version of the giftsSentList. Also records the current date.
     *
     * @param giftsSentList
     */
    public void setGiftsSentList(String giftsSentList) {
        // Setting the list always refreshes its save date, even if the same string is passed
        // again.
        this.giftsSentList = giftsSentList;
        // Milliseconds since the epoch. Callers can compare this with their own clock to decide
        // whether the list is stale.
        this.giftsSentListSaveDate = new Date().getTime();
    }

    /**
     * Returns the last save date of the giftsSentList
     *
     * @return long giftsSentListSaveDate
     */
    public long getGiftsSentListSaveDate() {
        return this.giftsSentListSaveDate;
    }

    /**
     * Returns the latest version of the giftsSentList
     *
     * @return String giftsSentList
     */
    public String getGiftsSentList() {
        return this.giftsSentList;
    }

    /**
     * The guest-account fields from here on follow the same pattern: plain field access, loaded in
     * the constructor and written only by save().
     */
    public boolean isUnsecGuestLocked() {
        return unsecGuestLocked;
    }

    public void setUnsecGuestLocked(boolean unsecGuestLocked) {
        this.unsecGuestLocked = unsecGuestLocked;
    }

    public boolean isSguestHasSignedUp() {
        return this.sguestHasSignedUp;
    }

    public void setSguestHasSignedUp(boolean sguestHasSignedUp) {
        this.sguestHasSignedUp = sguestHasSignedUp;
    }

    public String getSguestToken() {
        return this.sguestToken;
    }

    public void setSguestToken(String sguestToken) {
        this.sguestToken = sguestToken;
    }

    public String getSguestEmail() {
        return this.sguestEmail;
    }

    public void setSguestEmail(String sguestEmail) {
        this.sguestEmail = sguestEmail;
    }

    public String getSguestPassword() {
        return this.sguestPassword;
    }

    public void setSguestPassword(String sguestPassword) {
        this.sguestPassword = sguestPassword;
    }

    public boolean isHiloFtue() {
        return hiloFtue;
    }

    public void setHiloFtue(boolean hiloFtue) {
        this.hiloFtue = hiloFtue;
    }

    public boolean isHiloFtueActive() {
        return hiloFtueActive;
    }

    public void setHiloFtueActive(boolean hiloFtueActive) {
        this.hiloFtueActive = hiloFtueActive;
    }

    public int getHiloFtueCheckCount() {
        return hiloFtueCheckCount;
    }

    public void setHiloFtueCheckCount(int hiloFtueCheckCount) {
        this.hiloFtueCheckCount = hiloFtueCheckCount;
    }

    /**
     * Re-reads the three notification flags from the connection's current opt-in set without
     * saving them to prefs.
     */
    public static void reloadOptIns() {
        applyOptInSettings(false);
    }

    /**
     * This does nothing unless the singleton exists and Device has both a game session and a
     * connection callback. Otherwise the flags keep their previously loaded values.
     */
    public static void applyOptInSettings(boolean save) {
        if (instance != null && Device.getInstance().hasGameSession() && Device.getInstance().getConnectionCallback() != null) {
            OptInSettings optInSettings = Device.getInstance().getConnectionCallback();

            // The opt-in ids map to the flags as 1 for buddy online, 2 for free chips and 8 for
            // one-on-one. For example, a set {1, 8} gives buddy true, free chips false and
            // one-on-one true.
            instance.notifyBuddyOnline = optInSettings.getOptIns().contains(1);
            instance.notifyFreeChips = optInSettings.getOptIns().contains(2);
            instance.notifyOneOnOne = optInSettings.getOptIns().contains(8);

            // The instance is non-null here (the guard checked it), so getInstance returns it and
            // its context argument has no effect.
            if (save) {
                Settings.getInstance(LivePokerApplication.getContext()).save();
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance. The context is
     * used only on the very first call; later calls ignore it.
     */
    public static final synchronized Settings getInstance(Context context) {
        if (instance == null) {
            instance = new Settings(context);
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to build one. It loads every persisted field, and
     * each prefs read supplies the default used when the key is missing, such as a fresh install.
     */
    private Settings(Context context) {

        // MODE_PRIVATE limits the file to this app. Every load and save below uses this one
        // handle.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        vibrateEnabled = prefs.getBoolean(VIBRATE_ENABLED_KEY, true);
        newBuyPageFtueScroll = prefs.getBoolean(NEW_BUY_PAGE_FTUE_SCROLL_KEY, true);
        soundFxEnabled = prefs.getBoolean(SOUND_FX_ENABLED_KEY, true);
        chatEnabled = prefs.getBoolean(CHAT_ENABLED_KEY, true);
        leaderboardsPlayersPassedAtTable = prefs.getString(LEADERBOARDS_PLAYERS_PASSED_AT_TABLE_KEY, null);
        dealerChatEnabled = prefs.getBoolean(DEALER_CHAT_ENABLED_KEY, false);
        tableTop = prefs.getInt(TABLE_TOP_KEY, 1);
        chipGiftCloseCount = prefs.getInt(CHIP_GIFT_CLOSE_COUNT_KEY, 0);
        freeChipsOptOutCount = prefs.getInt(FREE_CHIPS_OPT_OUT_COUNT_KEY, 0);
        // Time fields like this one default to the current time rather than 0. The same applies to
        // giftsSentListSaveDate, giftsEducateDay, fastEducateDay and smsInviteLastTime, so any
        // elapsed-time check starts counting from first load.
        chipGiftCloseDate = prefs.getLong(CHIP_GIFT_CLOSE_DATE_KEY, new Date().getTime());
        latestNewsId = prefs.getInt(LATEST_NEWS_ID_KEY, 0);
        ratingCloseCount = prefs.getInt(RATING_CLOSE_COUNT_KEY, 0);
        sessionCount = prefs.getInt(SESSION_COUNT_KEY, 0);
        ratingAlreadyRated = prefs.getBoolean(RATING_ALREADY_RATED_KEY, false);
        homeShortCutAlreadyCreated = prefs.getBoolean(HOME_SHORTCUT_ALREADY_CREATED_KEY, false);
        homeShortCutCloseCount = prefs.getInt(HOME_SHORTCUT_CLOSE_COUNT_KEY, 0);
        homeShortCutSessionCount = prefs.getInt(HOME_SHORTCUT_SESSION_COUNT_KEY, 0);
        homeShortCutEligible = prefs.getBoolean(HOME_SHORTCUT_ELIGIBLE_KEY, false);
        homeShortCutAwarded = prefs.getBoolean(HOME_SHORTCUT_AWARDED_KEY, false);
        giftsSentList = prefs.getString(GIFTS_SENT_LIST_KEY, "");
        giftsSentListSaveDate = prefs.getLong(GIFTS_SENT_LIST_SAVE_DATE_KEY, new Date().getTime());
        hideHandStrengthMeter = prefs.getBoolean(HIDE_HAND_STRENGTH_METER_KEY, false);
        hsmEnabled = prefs.getBoolean(HSM_ENABLED_KEY, false);
        handStrengthMeterTrialAvailable = prefs.getBoolean(HAND_STRENGTH_METER_TRIAL_AVAILABLE_KEY, false);
        hsmAutoPopupShown = prefs.getBoolean(HSM_AUTO_POPUP_SHOWN_KEY, false);
        hsmSessionCount = prefs.getInt(HSM_SESSION_COUNT_KEY, 0);
        hsmArrowSurfaceCount = prefs.getInt(HSM_ARROW_SURFACE_COUNT_KEY, 0);
        fastTourneySessionCount = prefs.getInt(FAST_TOURNEY_SESSION_COUNT_KEY, 0);
        fastTourneySpeedMode = prefs.getInt(FAST_TOURNEY_SPEED_MODE_KEY, 0);
        fastTourneyLobbySessionCount = prefs.getInt(FAST_TOURNEY_LOBBY_SESSION_COUNT_KEY, 0);
        giftsEducateCount = prefs.getInt(GIFTS_EDUCATE_COUNT_KEY, 0);
        giftsEducateDay = prefs.getLong(GIFTS_EDUCATE_DAY_KEY, new Date().getTime());
        fastEducateDay = prefs.getLong(FAST_EDUCATE_DAY_KEY, new Date().getTime());
        giftsEducateLevel = prefs.getInt(GIFTS_EDUCATE_LEVEL_KEY, 0);
        guestChangedAvatar = prefs.getBoolean(GUEST_CHANGED_AVATAR_KEY, false);
        guestChangedAvatarReminderCount = prefs.getInt(GUEST_CHANGED_AVATAR_REMINDER_COUNT_KEY, 0);
        dealerNewFtueSessionCount = prefs.getInt(DEALER_NEW_FTUE_SESSION_COUNT_KEY, 0);
        // installTime defaults to 0, unlike the date fields above, so 0 means no install time has
        // been recorded yet.
        installTime = prefs.getLong(INSTALL_TIME_KEY, 0);
        installedVersionCode = prefs.getInt(INSTALLED_VERSION_CODE_KEY, 0);
        fbRequestsSentCount = prefs.getInt(FB_REQUESTS_SENT_COUNT_KEY, 0);
        fbRequestsFtu = prefs.getBoolean(FB_REQUESTS_FTU_KEY, true);
        lobbySGuestPromoShown = prefs.getBoolean(LOBBY_SGUEST_PROMO_SHOWN_KEY, false);
        unsecGuestLocked = prefs.getBoolean(UNSEC_GUEST_LOCKED_KEY, false);
        sguestHasSignedUp = prefs.getBoolean(SGUEST_HAS_SIGNED_UP_KEY, false);
        sguestToken = prefs.getString(SGUEST_TOKEN_KEY, "");
        sguestEmail = prefs.getString(SGUEST_EMAIL_KEY, "");
        sguestPassword = prefs.getString(SGUEST_PASSWORD_KEY, "");
        dailyDripClaim2xMultiply = prefs.getBoolean(DAILY_DRIP_CLAIM_2X_MULTIPLY_KEY, false);
        hiloFtue = prefs.getBoolean(HILO_FTUE_KEY, true);
        hiloFtueActive = prefs.getBoolean(HILO_FTUE_ACTIVE_KEY, false);
        hiloFtueCheckCount = prefs.getInt(HILO_FTUE_CHECK_COUNT_KEY, 0);
        hiloEnabled = prefs.getBoolean(HILO_ENABLED_KEY, true);
        lastPurchasedChipPackage = prefs.getLong(LAST_PURCHASED_CHIP_PACKAGE_KEY, 0);
        oneOnOneFtu = prefs.getBoolean(ONE_ON_ONE_FTU_KEY, true);
        notifyOneOnOne = prefs.getBoolean(NOTIFY_ONE_ON_ONE_KEY, true);
        notifyBuddyOnline = prefs.getBoolean(NOTIFY_BUDDY_ONLINE_KEY, true);
        notifyFreeChips = prefs.getBoolean(NOTIFY_FREE_CHIPS_KEY, true);
        gameAlerts = prefs.getBoolean(GAME_ALERTS_KEY, true);
        // Same idea as the Date-based defaults above: currentTimeMillis and Date.getTime both give
        // milliseconds since the epoch.
        lastLocalNotifTime = prefs.getLong(LAST_LOCAL_NOTIF_TIME_KEY, System.currentTimeMillis());
        lastLocalNotif = prefs.getString(LAST_LOCAL_NOTIF_KEY, "");
        hiloDirectSellGameExitCounter = prefs.getInt(HILO_DIRECT_SELL_GAME_EXIT_COUNTER_KEY, 0);
        scratchersFtueComplete = prefs.getBoolean(SCRATCHERS_FTUE_COMPLETE_KEY, false);
        rtlSessionCount = prefs.getInt(RTL_SESSION_COUNT_KEY, 0);
        slotsFtu = prefs.getBoolean(SLOTS_FTU_KEY, true);
        slotsGoldPerSpin = prefs.getInt(SLOTS_GOLD_PER_SPIN_KEY, 0);
        smsInviteLastTime = prefs.getLong(SMS_INVITE_LAST_TIME_KEY, new Date().getTime());
        smsInviteCountConsecutive = prefs.getInt(SMS_INVITE_COUNT_CONSECUTIVE_KEY, 0);
        sweepstakesLastAppEntryTime = prefs.getLong(SWEEPSTAKES_LAST_APP_ENTRY_TIME_KEY, 0);
        sweepstakesLastAbandonTime = prefs.getLong(SWEEPSTAKES_LAST_ABANDON_TIME_KEY, 0);
        offerWallDailyImpressions = prefs.getInt(OFFER_WALL_DAILY_IMPRESSIONS_KEY, 0);
        offerWallLastTime = prefs.getLong(OFFER_WALL_LAST_TIME_KEY, 0);
        offerFtuAnimationCounter = prefs.getInt(OFFER_FTU_ANIMATION_COUNTER_KEY, 0);
        leaderboardFtueCompleted = prefs.getBoolean(LEADERBOARD_FTUE_COMPLETED_KEY, false);
        leaderboardPrevRank = prefs.getInt(LEADERBOARD_PREV_RANK_KEY, 0);
        leaderboardLastUpdateTime = prefs.getLong(LEADERBOARD_LAST_UPDATE_TIME_KEY, 0);
        leaderboardLastSelectedTab = prefs.getInt(LEADERBOARD_LAST_SELECTED_TAB_KEY, 0);
        // When nothing is stored, "" is passed to LeaderboardData.fromJson, so whatever that
        // parser returns for an empty string becomes the initial value.
        leaderboardData = LeaderboardData.fromJson(prefs.getString(LEADERBOARD_DATA_KEY, ""));
        dailyDripFirstSeenTime = prefs.getLong(DAILY_DRIP_FIRST_SEEN_TIME_KEY, 0);
        chatMacroTableFtueSeenFlag = prefs.getBoolean(CHAT_MACRO_TABLE_FTUE_SEEN_FLAG_KEY, false);
        ftueExperienceActive = prefs.getBoolean(FTUE_EXPERIENCE_ACTIVE_KEY, false);

        // These three reads use keys built from the Device state at construction time. If no
        // session user is known yet, the token loaded may not belong to the user who plays later.
        fbSignedRequest = prefs.getString(getFbSignedRequestKey(), "");
        ugSignedRequest = prefs.getString(getUgSignedRequestKey(), "");
        sgSignedRequest = prefs.getString(getSgSignedRequestKey(), "");

        badBeatSuppressWelcome = prefs.getBoolean(BAD_BEAT_SUPPRESS_WELCOME_KEY, false);
        badBeatWelcomeCloseCount = prefs.getInt(BAD_BEAT_WELCOME_CLOSE_COUNT_KEY, 0);
        // The is-first flag starts true until it is explicitly cleared and saved.
        badBeatWelcomeIsFirst = prefs.getBoolean(BAD_BEAT_WELCOME_IS_FIRST_KEY, true);
        badBeatWelcomeViewCount = prefs.getInt(BAD_BEAT_WELCOME_VIEW_COUNT_KEY, 0);
        badBeatNextNeverShowClose = prefs.getInt(BAD_BEAT_NEXT_NEVER_SHOW_CLOSE_KEY, 5);
        selectedServerIndex = prefs.getString(SELECTED_SERVER_INDEX_KEY, null);
        timeInteractedWithLeaderboard = prefs.getString(TIME_INTERACTED_WITH_LEADERBOARD_KEY, "");

        // instance is assigned only after this constructor returns, so the static method's
        // instance check sees null here and leaves the flags as loaded from prefs. Later calls to
        // reloadOptIns or applyOptInSettings apply the server's opt-ins.
        applyOptInSettings(false);
    }

    /**
     * Registering a listener triggers a save straight away, and the listener receives that save's
     * result: true only after the opt-in request succeeds, false otherwise.
     */
    public void setSaveListener(SaveSettingsRequestListener filter) {
        saveListener = filter;
        save();
    }

    /**
     * CommitPrefEdits is suppressed because this method fills an editor without committing it
     * here. The editor is handed to SettingsCommitTask on BackgroundExecutor instead.
     */
    @SuppressLint("CommitPrefEdits")
    public void save() {
        AppLog.logDebug(LOG_TAG, "In save");

        // One editor holds all the puts, so they reach prefs together when the editor is committed
        // by the task below.
        SharedPreferences.Editor ed = prefs.edit();

        ed.putBoolean(VIBRATE_ENABLED_KEY, vibrateEnabled);
        ed.putBoolean(NEW_BUY_PAGE_FTUE_SCROLL_KEY, newBuyPageFtueScroll);
        ed.putBoolean(SOUND_FX_ENABLED_KEY, soundFxEnabled);
        ed.putString(TIME_INTERACTED_WITH_LEADERBOARD_KEY, timeInteractedWithLeaderboard);
        ed.putBoolean(CHAT_ENABLED_KEY, chatEnabled);
        ed.putBoolean(DEALER_CHAT_ENABLED_KEY, dealerChatEnabled);
        ed.putInt(TABLE_TOP_KEY, tableTop);
        ed.putInt(CHIP_GIFT_CLOSE_COUNT_KEY, chipGiftCloseCount);
        ed.putInt(FREE_CHIPS_OPT_OUT_COUNT_KEY, freeChipsOptOutCount);
        ed.putLong(CHIP_GIFT_CLOSE_DATE_KEY, chipGiftCloseDate);
        ed.putInt(LATEST_NEWS_ID_KEY, latestNewsId);
        ed.putInt(RATING_CLOSE_COUNT_KEY, ratingCloseCount);
        ed.putInt(SESSION_COUNT_KEY, sessionCount);
        ed.putBoolean(RATING_ALREADY_RATED_KEY, ratingAlreadyRated);
        ed.putBoolean(HOME_SHORTCUT_ALREADY_CREATED_KEY, homeShortCutAlreadyCreated);
        ed.putBoolean(HOME_SHORTCUT_ELIGIBLE_KEY, homeShortCutEligible);
        ed.putBoolean(HOME_SHORTCUT_AWARDED_KEY, homeShortCutAwarded);
        ed.putInt(HOME_SHORTCUT_CLOSE_COUNT_KEY, homeShortCutCloseCount);
        ed.putInt(HOME_SHORTCUT_SESSION_COUNT_KEY, homeShortCutSessionCount);
        ed.putString(GIFTS_SENT_LIST_KEY, giftsSentList);
        ed.putLong(GIFTS_SENT_LIST_SAVE_DATE_KEY, giftsSentListSaveDate);
        ed.putBoolean(HIDE_HAND_STRENGTH_METER_KEY, hideHandStrengthMeter);
        ed.putBoolean(HSM_ENABLED_KEY, hsmEnabled);
        ed.putBoolean(HAND_STRENGTH_METER_TRIAL_AVAILABLE_KEY, handStrengthMeterTrialAvailable);
        ed.putBoolean(HSM_AUTO_POPUP_SHOWN_KEY, hsmAutoPopupShown);
        ed.putInt(HSM_SESSION_COUNT_KEY, hsmSessionCount);
        ed.putInt(HSM_ARROW_SURFACE_COUNT_KEY, hsmArrowSurfaceCount);
        ed.putInt(FAST_TOURNEY_SESSION_COUNT_KEY, fastTourneySessionCount);
        ed.putInt(FAST_TOURNEY_SPEED_MODE_KEY, fastTourneySpeedMode);
        ed.putInt(FAST_TOURNEY_LOBBY_SESSION_COUNT_KEY, fastTourneyLobbySessionCount);
        ed.putInt(GIFTS_EDUCATE_COUNT_KEY, giftsEducateCount);
        ed.putLong(GIFTS_EDUCATE_DAY_KEY, giftsEducateDay);
        ed.putInt(GIFTS_EDUCATE_LEVEL_KEY, giftsEducateLevel);
        ed.putLong(FAST_EDUCATE_DAY_KEY, fastEducateDay);
        ed.putBoolean(GUEST_CHANGED_AVATAR_KEY, guestChangedAvatar);
        ed.putInt(GUEST_CHANGED_AVATAR_REMINDER_COUNT_KEY, guestChangedAvatarReminderCount);
        ed.putInt(DEALER_NEW_FTUE_SESSION_COUNT_KEY, dealerNewFtueSessionCount);
        ed.putLong(INSTALL_TIME_KEY, installTime);
        ed.putInt(INSTALLED_VERSION_CODE_KEY, installedVersionCode);
        ed.putInt(FB_REQUESTS_SENT_COUNT_KEY, fbRequestsSentCount);
        ed.putBoolean(FB_REQUESTS_FTU_KEY, fbRequestsFtu);
        ed.putBoolean(LOBBY_SGUEST_PROMO_SHOWN_KEY, lobbySGuestPromoShown);
        ed.putBoolean(HILO_FTUE_KEY, hiloFtue);
        ed.putBoolean(HILO_FTUE_ACTIVE_KEY, hiloFtueActive);
        ed.putInt(HILO_FTUE_CHECK_COUNT_KEY, hiloFtueCheckCount);
        ed.putBoolean(HILO_ENABLED_KEY, hiloEnabled);
        ed.putLong(LAST_PURCHASED_CHIP_PACKAGE_KEY, lastPurchasedChipPackage);
        ed.putBoolean(ONE_ON_ONE_FTU_KEY, oneOnOneFtu);

        ed.putBoolean(NOTIFY_ONE_ON_ONE_KEY, notifyOneOnOne);
        ed.putBoolean(NOTIFY_BUDDY_ONLINE_KEY, notifyBuddyOnline);
        ed.putBoolean(NOTIFY_FREE_CHIPS_KEY, notifyFreeChips);
        ed.putBoolean(GAME_ALERTS_KEY, gameAlerts);
        ed.putLong(LAST_LOCAL_NOTIF_TIME_KEY, lastLocalNotifTime);
        ed.putString(LAST_LOCAL_NOTIF_KEY, lastLocalNotif);
        ed.putInt(HILO_DIRECT_SELL_GAME_EXIT_COUNTER_KEY, hiloDirectSellGameExitCounter);
        ed.putBoolean(SCRATCHERS_FTUE_COMPLETE_KEY, scratchersFtueComplete);
        ed.putString(LEADERBOARDS_PLAYERS_PASSED_AT_TABLE_KEY, leaderboardsPlayersPassedAtTable);
        ed.putBoolean(UNSEC_GUEST_LOCKED_KEY, unsecGuestLocked);
        ed.putBoolean(SGUEST_HAS_SIGNED_UP_KEY, sguestHasSignedUp);
        ed.putString(SGUEST_TOKEN_KEY, sguestToken);
        ed.putString(SGUEST_EMAIL_KEY, sguestEmail);
        ed.putString(SGUEST_PASSWORD_KEY, sguestPassword);
        ed.putInt(RTL_SESSION_COUNT_KEY, rtlSessionCount);
        ed.putBoolean(SLOTS_FTU_KEY, slotsFtu);
        ed.putInt(SLOTS_GOLD_PER_SPIN_KEY, slotsGoldPerSpin);
        ed.putLong(SMS_INVITE_LAST_TIME_KEY, smsInviteLastTime);
        ed.putInt(SMS_INVITE_COUNT_CONSECUTIVE_KEY, smsInviteCountConsecutive);
        ed.putLong(SWEEPSTAKES_LAST_APP_ENTRY_TIME_KEY, sweepstakesLastAppEntryTime);
        ed.putLong(SWEEPSTAKES_LAST_ABANDON_TIME_KEY, sweepstakesLastAbandonTime);
        ed.putInt(OFFER_WALL_DAILY_IMPRESSIONS_KEY, offerWallDailyImpressions);
        ed.putLong(OFFER_WALL_LAST_TIME_KEY, offerWallLastTime);
        ed.putInt(OFFER_FTU_ANIMATION_COUNTER_KEY, offerFtuAnimationCounter);
        ed.putBoolean(LEADERBOARD_FTUE_COMPLETED_KEY, leaderboardFtueCompleted);

        // With a null leaderboardData, the old stored JSON is left in place, not removed, so it is
        // parsed again on the next launch.
        if (leaderboardData != null) {
            ed.putString(LEADERBOARD_DATA_KEY, leaderboardData.toString());
        }
        ed.putInt(LEADERBOARD_PREV_RANK_KEY, leaderboardPrevRank);
        ed.putLong(LEADERBOARD_LAST_UPDATE_TIME_KEY, leaderboardLastUpdateTime);
        ed.putInt(LEADERBOARD_LAST_SELECTED_TAB_KEY, leaderboardLastSelectedTab);
        ed.putLong(DAILY_DRIP_FIRST_SEEN_TIME_KEY, dailyDripFirstSeenTime);
        ed.putBoolean(CHAT_MACRO_TABLE_FTUE_SEEN_FLAG_KEY, chatMacroTableFtueSeenFlag);
        ed.putBoolean(FTUE_EXPERIENCE_ACTIVE_KEY, ftueExperienceActive);

        //Bad Beat Welcome
        ed.putBoolean(BAD_BEAT_SUPPRESS_WELCOME_KEY, badBeatSuppressWelcome);
        ed.putInt(BAD_BEAT_WELCOME_CLOSE_COUNT_KEY, badBeatWelcomeCloseCount);
        ed.putBoolean(BAD_BEAT_WELCOME_IS_FIRST_KEY, badBeatWelcomeIsFirst);
        ed.putInt(BAD_BEAT_WELCOME_VIEW_COUNT_KEY, badBeatWelcomeViewCount);
        ed.putInt(BAD_BEAT_NEXT_NEVER_SHOW_CLOSE_KEY, badBeatNextNeverShowClose);
        // A null value here removes the key, so the next launch loads null and getSelectedServer
        // matches nothing.
        ed.putString(SELECTED_SERVER_INDEX_KEY, selectedServerIndex);

        // The keys are recomputed now, so if the session user changed since load, the current
        // tokens are stored under the new user's keys.
        ed.putString(getFbSignedRequestKey(), fbSignedRequest);
        ed.putString(getUgSignedRequestKey(), ugSignedRequest);
        ed.putString(getSgSignedRequestKey(), sgSignedRequest);

        ed.putBoolean(DAILY_DRIP_CLAIM_2X_MULTIPLY_KEY, dailyDripClaim2xMultiply);

        // The editor is passed to the task rather than committed here, so the prefs file is
        // updated only when BackgroundExecutor runs SettingsCommitTask, not before save() returns.
        final SharedPreferences.Editor editor = ed;
        BackgroundExecutor.execute(new SettingsCommitTask(this, editor));

        // The opt-in upload below runs only when the connection callback exists and reports itself
        // dirty. The dirty flag is cleared only in onSuccess.
        OptInSettings optInSettings = Device.getInstance().getConnectionCallback();

        if (optInSettings != null && optInSettings.isDirty()) {

            // Starts the opt-out list as all three known types, in NOTIFY_TYPES order (1, 2, 8),
            // and then removes the ones the player has opted into.
            ArrayList<Integer> optOut = new ArrayList<Integer>(NOTIFY_TYPES);
            Set<Integer> optIn = optInSettings.getOptIns();
            Iterator<Integer> iter = optIn.iterator();

            // build opt-in list
            String optInStr = null;
            // Both lists are joined with commas and no trailing separator. For example, opt-ins
            // {1, 8} give opt_in "1,8" and leave opt_out "2". An empty opt-in set skips this
            // block, so opt_out stays "1,2,8".
            if (iter.hasNext()) {
                // removeAll drops every opt-in id from the copy. Ids that are not in NOTIFY_TYPES
                // appear only in opt_in.
                optOut.removeAll(optIn);
                StringBuffer buf = new StringBuffer(iter.next().toString());
                while (iter.hasNext()) {
                    buf.append(",");
                    buf.append(iter.next());
                }
                optInStr = buf.toString();
            }

            // build opt-out list
            iter = optOut.iterator();
            String optOutStr = null;
            if (iter.hasNext()) {
                StringBuffer buf = new StringBuffer(iter.next().toString());
                while (iter.hasNext()) {
                    buf.append(",");
                    buf.append(iter.next());
                }
                optOutStr = buf.toString();
            }

            // The request is sent only when the lobby has a user profile. Without one, the
            // listener is told the save failed.
            UserProfile userProfile = Device.getInstance().getGameSession().getLobby();

            // Null lists become empty strings, so the query always has both parameters. For
            // example, with all three types opted in, the URL ends "&opt_in=1,2,8&opt_out=".
            if (optInStr == null) {
                optInStr = "";
            }
            if (optOutStr == null) {
                optOutStr = "";
            }

            if (userProfile != null) {
                // appendIpid builds the base SET_OPT_IN URL, and the two lists are appended as raw
                // comma-separated query values.
                String baseUrl = UrlHelper.appendIpid("SET_OPT_IN");
                String url = baseUrl +
                        "&opt_in=" +
                        optInStr +
                        "&opt_out=" +
                        optOutStr;

                // The request runs asynchronously with this object as the listener. The result
                // arrives later in onSuccess or onError, and the listener is notified there, not
                // here.
                HTTPRequestForJSON jsonRequest = new HTTPRequestForJSON(url, null, true);
                jsonRequest.executeAsync(this);
            } else if (saveListener != null) {
                saveListener.onSaveComplete(false);
                saveListener = null;
            }
        }
        else if (saveListener != null) {
                saveListener.onSaveComplete(false);
                saveListener = null;
        }
    }

    public int getRatingCloseCount() {
        return ratingCloseCount;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public boolean isRatingAlreadyRated() {
        return ratingAlreadyRated;
    }

    public boolean isHomeShortCutAlreadyCreated() {
        return homeShortCutAlreadyCreated;
    }

    public boolean isHomeShortCutAwarded() {
        return homeShortCutAwarded;
    }

    public boolean isHomeShortCutEligible() {
        return homeShortCutEligible;
    }

    public int getHomeShortCutCloseCount() {
        return homeShortCutCloseCount;
    }

    public int getHomeShortCutSessionCount() {
        return homeShortCutSessionCount;
    }

    public int getGiftsEducateCount() {
        return giftsEducateCount;
    }

    public long getGiftsEducateDay() {
        return giftsEducateDay;
    }

    public int getDealerNewFtueSessionCount() {
        return dealerNewFtueSessionCount;
    }

    public int getGiftsEducateLevel() {
        return giftsEducateLevel;
    }

    public long getFastEducateDay() {
        return fastEducateDay;
    }

    /**
     * Like most setters in this class, this one changes only memory. The value reaches prefs on
     * the next save().
     */
    public void setRatingCloseCount(int ratingCloseCount) {
        this.ratingCloseCount = ratingCloseCount;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public void setRatingAlreadyRated(boolean ratingAlreadyRated) {
        this.ratingAlreadyRated = ratingAlreadyRated;
    }

    public void setGiftsEducateCount(int giftsEducateCount) {
        this.giftsEducateCount = giftsEducateCount;
    }

    public void setGiftsEducateDay(long giftsEducateDay) {
        this.giftsEducateDay = giftsEducateDay;
    }

    public void setDealerNewFtueSessionCount(int dealerNewFtueSessionCount) {
        this.dealerNewFtueSessionCount = dealerNewFtueSessionCount;
    }

    public void setGiftsEducateLevel(int giftsEducateLevel) {
        this.giftsEducateLevel = giftsEducateLevel;
    }

    public void setFastEducateDay(long fastEducateDay) {
        this.fastEducateDay = fastEducateDay;
    }

    public void setHomeShortCutAlreadyCreated(boolean homeShortCutAlreadyCreated) {
        this.homeShortCutAlreadyCreated = homeShortCutAlreadyCreated;
    }

    public void setHomeShortCutEligible(boolean homeShortCutEligible) {
        this.homeShortCutEligible = homeShortCutEligible;
    }

    public void setHomeShortCutAwarded(boolean homeShortCutAwarded) {
        this.homeShortCutAwarded = homeShortCutAwarded;
    }

    public void setHomeShortCutCloseCount(int homeShortCutCloseCount) {
        this.homeShortCutCloseCount = homeShortCutCloseCount;
    }

    public void setHomeShortCutSessionCount(int homeShortCutSessionCount) {
        this.homeShortCutSessionCount = homeShortCutSessionCount;
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    /**
     * Memory only. Callers must call save() for the change to survive a restart.
     */
    public void setVibrateEnabled(boolean vibrateEnabled) {

        this.vibrateEnabled = vibrateEnabled;
    }

    public boolean isSoundFxEnabled() {
        return soundFxEnabled;
    }

    public void setSoundFxEnabled(boolean soundFxEnabled) {

        this.soundFxEnabled = soundFxEnabled;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {

        this.chatEnabled = chatEnabled;
    }

    public boolean isDealerChatEnabled() {
        return dealerChatEnabled;
    }

    /**
     * Despite the parameter name, this sets the dealer chat flag, not chatEnabled.
     */
    public void setDealerChatEnabled(boolean chatEnabled) {

        this.dealerChatEnabled = chatEnabled;
    }

    public int getTableTop() {
        return tableTop;
    }

    public void setTableTop(int tableTop) {

        this.tableTop = tableTop;
    }

    public void setHideHandStrengthMeter(boolean hideHandStrengthMeter) {
        this.hideHandStrengthMeter = hideHandStrengthMeter;
    }

    public boolean isNotifyBuddyOnline() {
        return notifyBuddyOnline;
    }

    public void setGameAlerts(boolean alerts) {
        this.gameAlerts = alerts;
    }

    public boolean isGameAlerts() {
        return gameAlerts;
    }

    public void setLastLocalNotifTime(long lastLocalNotifTime) {
        this.lastLocalNotifTime = lastLocalNotifTime;
    }

    public long getLastLocalNotifTime() {
        return lastLocalNotifTime;
    }

    public void setLastLocalNotif(String lastLocalNotif) {
        this.lastLocalNotif = lastLocalNotif;
    }

    public String getLastLocalNotif() {
        return lastLocalNotif;
    }

    public boolean isHideHandStrengthMeter() {
        return hideHandStrengthMeter;
    }

    public boolean isHandStrengthMeterTrialAvailable() {
        return handStrengthMeterTrialAvailable;
    }

    public void setHandStrengthMeterTrialAvailable(boolean available) {
        this.handStrengthMeterTrialAvailable = available;
    }

    public int getHsmSessionCount() {
        return hsmSessionCount;
    }

    public void setHsmSessionCount(int hsmSessionCount) {
        this.hsmSessionCount = hsmSessionCount;
    }

    public int getHsmArrowSurfaceCount() {
        return hsmArrowSurfaceCount;
    }

    /**
     * Saves at once, so each change of the arrow count is written out together with every other
     * pending field.
     */
    public void setHsmArrowSurfaceCount(int hsmArrowSurfaceCount) {
        this.hsmArrowSurfaceCount = hsmArrowSurfaceCount;
        save();
    }

    public int getFastTourneySessionCount() {
        return fastTourneySessionCount;
    }

    public void setFastTourneySessionCount(int fastTourneySessionCount) {
        this.fastTourneySessionCount = fastTourneySessionCount;
    }

    public int getFastTourneySpeedMode() {
        return fastTourneySpeedMode;
    }

    public void setFastTourneySpeedMode(int mode) {
        this.fastTourneySpeedMode = mode;
    }

    public boolean isHsmAutoPopupShown() {
        return hsmAutoPopupShown;
    }

    /**
     * One-way: nothing here sets the flag back to false. It is saved at once, so the popup counts
     * as shown across restarts.
     */
    public void markHsmAutoPopupShown() {
        hsmAutoPopupShown = true;
        save();
    }

    /**
     * Updates both the connection's opt-in set (type 1) and the local flag, but does not save. The
     * server learns of the change only when a later save() finds the opt-ins dirty.
     */
    public void setNotifyBuddyOnline(boolean notifyBuddyOnline) {
        // Without a connection callback, only the local flag changes, and a later
        // applyOptInSettings can overwrite it from the server's set.
        if (Device.getInstance().getConnectionCallback() != null) {
            if (notifyBuddyOnline) {
                Device.getInstance().getConnectionCallback().addOptIn(1);
            } else {
                Device.getInstance().getConnectionCallback().removeOptIn(1);
            }
        }
        this.notifyBuddyOnline = notifyBuddyOnline;
    }

    public boolean isNotifyFreeChips() {
        return notifyFreeChips;
    }

    /**
     * Same pattern as setNotifyBuddyOnline, for opt-in type 2.
     */
    public void setNotifyFreeChips(boolean notifyFreeChips) {
        if (Device.getInstance().getConnectionCallback() != null) {
            if (notifyFreeChips) {
                Device.getInstance().getConnectionCallback().addOptIn(2);
                // A tracking event is sent only when turning free-chip notifications on with a
                // connection present. Turning them off is not tracked.
                ZTracker.getInstance().trackEvent("options", "1", "push_notif", "phone_settings", null, null, "on", null, "count");
            } else {
                Device.getInstance().getConnectionCallback().removeOptIn(2);
            }
        }
        this.notifyFreeChips = notifyFreeChips;
    }

    public boolean isHiloEnabled() {
        return hiloEnabled;
    }

    /**
     * Persists immediately via save().
     */
    public void setHiloEnabled(boolean enabled) {
        hiloEnabled = enabled;
        save();
    }

    public long getLastPurchasedChipPackage() {
        return lastPurchasedChipPackage;
    }

    public void setLastPurchasedChipPackage(long productId) {
        lastPurchasedChipPackage = productId;
    }

    public int getChipGiftCloseCount() {
        return chipGiftCloseCount;
    }

    public void setChipGiftCloseCount(int chipGiftCloseCount) {
        this.chipGiftCloseCount = chipGiftCloseCount;
    }

    /**
     * The offer shows only when all three hold: the device is not a Kindle Fire, there have been
     * fewer than 3 declines, and the player is not already opted in. For example, count 2 with
     * notifications off gives true, and count 3 gives false.
     */
    public boolean shouldShowFreeChipsOffer() {
       return !TabletHelper.isKindleFire() && freeChipsOptOutCount < MAX_FREE_CHIPS_OPT_OUTS && !isNotifyFreeChips();
    }

    /**
     * Order matters. The count is raised and the opt-in removed before save(), so both the local
     * count and the dirty opt-in set are written, and the opt-out is sent, in that one save.
     */
    public void incrementFreeChipsOptOutCount() {
        freeChipsOptOutCount++;
        setNotifyFreeChips(false);
        save();
    }

    /**
     * The primitive long field is boxed on return, so the result is never null.
     */
    public Long getChipGiftCloseDate() {
        return chipGiftCloseDate;
    }

    /**
     * Auto-unboxing means passing null throws a NullPointerException here.
     */
    public void setChipGiftCloseDate(Long chipGiftCloseDate) {
        this.chipGiftCloseDate = chipGiftCloseDate;
    }

    public long getSmsInviteLastTime() {
        return smsInviteLastTime;
    }

    public void setSmsInviteLastTime(long smsInviteLastTime) {
        this.smsInviteLastTime = smsInviteLastTime;
    }

    public int getLatestNewsId() {
        return latestNewsId;
    }

    public void setLatestNewsId(int latestNewsId) {
        this.latestNewsId = latestNewsId;
    }

    public boolean isGuestChangedAvatar() {
        return guestChangedAvatar;
    }

    public void setGuestChangedAvatar(boolean guestChangedAvatar) {
        this.guestChangedAvatar = guestChangedAvatar;
    }

    public int getGuestChangedAvatarReminderCount() {
        return guestChangedAvatarReminderCount;
    }

    public void setGuestChangedAvatarReminderCount(int guestChangedAvatarReminderCount) {
        this.guestChangedAvatarReminderCount = guestChangedAvatarReminderCount;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public int getInstalledVersionCode() {
        return installedVersionCode;
    }

    public void setInstalledVersionCode(int installedVersionCode) {
        this.installedVersionCode = installedVersionCode;
    }

    /**
     * Called by HTTPRequestForJSON when the SET_OPT_IN request started in save() succeeds.
     */
    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject responseJSON) {

        // Clearing the dirty flag stops later saves from resending the same opt-ins until a setter
        // changes them again.
        if (Device.getInstance().getConnectionCallback() != null) {
            Device.getInstance().getConnectionCallback().setDirty(false);
        }

        // Reports success once and then drops the listener, so a later save() does not call it
        // again.
        if (saveListener != null) {
            saveListener.onSaveComplete(true);
            saveListener = null;
        }

        // Calls responseJSON.toString() directly, so this relies on the request passing a non-null
        // response object.
        AppLog.logInfo(LOG_TAG, "the settings were updated - response: " + responseJSON.toString());
    }

    /**
     * The dirty flag is left set on error, so the next save() sends the opt-in lists again.
     */
    @Override
    public void onError(HTTPRequestForJSON request, RequestError error) {

        // Same one-shot rule as onSuccess, but reporting false.
        if (saveListener != null) {
            saveListener.onSaveComplete(false);
            saveListener = null;
        }

        AppLog.logError(LOG_TAG, "Exception executing JSON Request", error);
    }

    public void setFastTourneyLobbySessionCount(int fastTourneyLobbySessionCount) {
        this.fastTourneyLobbySessionCount = fastTourneyLobbySessionCount;
    }

    public int getFastTourneyLobbySessionCount() {
        return fastTourneyLobbySessionCount;
    }

    public int getFbRequestsSentCount() {
        return fbRequestsSentCount;
    }

    public void setFbRequestsSentCount(int fbRequestsSentCount) {
        this.fbRequestsSentCount = fbRequestsSentCount;
    }

    public boolean isFbRequestsFtu() {
        return fbRequestsFtu;
    }

    public void setFbRequestsFtu(boolean fbRequestsFtu) {
        this.fbRequestsFtu = fbRequestsFtu;
    }

    public boolean isOneOnOneFtu() {
        return oneOnOneFtu;
    }

    public void setOneOnOneFtu(boolean oneOnOneFtu) {
        this.oneOnOneFtu = oneOnOneFtu;
    }

    public int getHiloDirectSellGameExitCounter() {
        return hiloDirectSellGameExitCounter;
    }

    /**
     * Memory only. The counter is persisted on the next save().
     */
    public void incrementHiloDirectSellGameExitCounter() {
        hiloDirectSellGameExitCounter++;
    }

    public boolean isLobbySGuestPromoShown() {
        return lobbySGuestPromoShown;
    }

    public void setLobbySGuestPromoShown(boolean lobbySGuestPromoShown) {
        this.lobbySGuestPromoShown = lobbySGuestPromoShown;
    }

    public boolean isNotifyOneOnOne() {
        return notifyOneOnOne;
    }

    /**
     * Same pattern as setNotifyBuddyOnline, for opt-in type 8.
     */
    public void setNotifyOneOnOne(boolean notifyOneOnOne) {
        if (Device.getInstance().getConnectionCallback() != null) {
            if (notifyOneOnOne) {
                Device.getInstance().getConnectionCallback().addOptIn(8);
            } else {
                Device.getInstance().getConnectionCallback().removeOptIn(8);
            }
        }
        this.notifyOneOnOne = notifyOneOnOne;
    }

    public boolean isHsmEnabled() {
        return hsmEnabled;
    }

    public void setHsmEnabled(boolean hsmEnabled) {
        this.hsmEnabled = hsmEnabled;
    }

    public boolean isScratchersFtueComplete() {
        return scratchersFtueComplete;
    }

    public void setScratchersFtueComplete(boolean scratchersFtueComplete) {
        this.scratchersFtueComplete = scratchersFtueComplete;
    }

    public int getRtlSessionCount() {
        return rtlSessionCount;
    }

    /**
     * Values above 1000 wrap to 1, so the counter never exceeds 1000. For example, 1000 is kept,
     * 1001 becomes 1, and 0 or negative values are stored unchanged.
     */
    public void setRtlSessionCount(int rtlSessionCount) {
        if (rtlSessionCount > 1000) {
            this.rtlSessionCount = 1;
        } else {
            this.rtlSessionCount = rtlSessionCount;
        }
    }

    public boolean isSlotsFtu() {
        return slotsFtu;
    }

    public void setSlotsFtu(boolean slotsFtu) {
        this.slotsFtu = slotsFtu;
    }

    /**
     * The gold a paid slots spin costs, as last chosen; 0 until one is chosen.
     */
    public int getSlotsGoldPerSpin() {
        return slotsGoldPerSpin;
    }

    public void setSlotsGoldPerSpin(int slotsGoldPerSpin) {
        this.slotsGoldPerSpin = slotsGoldPerSpin;
    }

    public int getCachedCounter() {
        return cachedCounter;
    }

    /**
     * Sets the in-memory counter. It is not persisted, so the value is lost when the process ends.
     */
    public void setCachedCounter(int sessionCounter) {
        this.cachedCounter = sessionCounter;
    }

    public long getSweepstakesLastAppEntryTime() {
        return sweepstakesLastAppEntryTime;
    }

    public void setSweepstakesLastAppEntryTime(long appEntryTime) {
        this.sweepstakesLastAppEntryTime = appEntryTime;
    }

    public long getSweepstakesLastAbandonTime() {
        return sweepstakesLastAbandonTime;
    }

    public void setSweepstakesLastAbandonTime(long abandonTime) {
        this.sweepstakesLastAbandonTime = abandonTime;
    }

    public int getRotationIndex() {
        return rotationIndex;
    }

    /**
     * Advances and returns the new index, wrapping modulo 4: 0, 1, 2, 3, then back to 0. It is not
     * persisted.
     */
    public int advanceRotationIndex() {
        rotationIndex = (rotationIndex + 1) % 4;
        return rotationIndex;
    }

    public long getRotationTime() {
        return rotationTime;
    }

    public void setRotationTime(long rotationTime) {
        this.rotationTime = rotationTime;
    }

    public int getSmsInviteCountConsecutive() {
        return smsInviteCountConsecutive;
    }

    public void setSmsInviteCountConsecutive(int smsInviteCountConsecutive) {
        this.smsInviteCountConsecutive = smsInviteCountConsecutive;
    }

    public int getOfferWallDailyImpressions() {
        return offerWallDailyImpressions;
    }

    public void setOfferWallDailyImpressions(int offerWallDailyImpressions) {
        this.offerWallDailyImpressions = offerWallDailyImpressions;
    }

    public long getOfferWallLastTime() {
        return offerWallLastTime;
    }

    public void setOfferWallLastTime(long offerWallLastTime) {
        this.offerWallLastTime = offerWallLastTime;
    }

    public int getOfferFtuAnimationCounter() {
        return offerFtuAnimationCounter;
    }

    public void setOfferFtuAnimationCounter(int offerFtuAnimationCounter) {
        this.offerFtuAnimationCounter = offerFtuAnimationCounter;
    }

    public boolean isLeaderboardFtueCompleted() {
        return leaderboardFtueCompleted;
    }

    /**
     * This setter and the leaderboard setters below return this for chaining, for example
     * setLeaderboardPrevRank(3).markLeaderboardUpdated(). None of them save, so the chain should
     * end with save().
     */
    public Settings setLeaderboardFtueCompleted(boolean leaderboardFtueCompleted) {
        this.leaderboardFtueCompleted = leaderboardFtueCompleted;
        return this;
    }

    public LeaderboardData getLeaderboardData() {
        return leaderboardData;
    }

    /**
     * Setting null keeps the previously stored JSON in prefs, because save() writes the data only
     * when it is non-null.
     */
    public Settings setLeaderboardData(LeaderboardData leaderboardData) {
        this.leaderboardData = leaderboardData;
        return this;
    }

    public int getLeaderboardPrevRank() {
        return leaderboardPrevRank;
    }

    public Settings setLeaderboardPrevRank(int leaderboardPrevRank) {
        this.leaderboardPrevRank = leaderboardPrevRank;
        return this;
    }

    public long getLeaderboardLastUpdateTime() {
        return leaderboardLastUpdateTime;
    }

    /**
     * Records the time in whole seconds. For example, a currentTimeMillis of 90,500 is stored as
     * 90.
     */
    public Settings markLeaderboardUpdated() {
        this.leaderboardLastUpdateTime = System.currentTimeMillis() / 1000;
        return this;
    }

    public int getLeaderboardLastSelectedTab() {
        return leaderboardLastSelectedTab;
    }

    public Settings setLeaderboardLastSelectedTab(int selectedTab) {
        leaderboardLastSelectedTab = selectedTab;
        return this;
    }

    public long getDailyDripFirstSeenTime() {
        return dailyDripFirstSeenTime;
    }

    public void setDailyDripFirstSeenTime(long dailyDripFirstSeenTime) {
        this.dailyDripFirstSeenTime = dailyDripFirstSeenTime;
    }

    public boolean isChatMacroTableFtueSeenFlag() {
        return chatMacroTableFtueSeenFlag;
    }

    /**
     * Persists immediately via save().
     */
    public void setChatMacroTableFtueSeenFlag(boolean chatMacroTableFtueSeenFlag) {
        this.chatMacroTableFtueSeenFlag = chatMacroTableFtueSeenFlag;
        save();
    }

    public boolean isBadBeatSuppressWelcome() {
        return badBeatSuppressWelcome;
    }

    public void setBadBeatSuppressWelcome(boolean badBeatSuppressWelcome) {
        this.badBeatSuppressWelcome = badBeatSuppressWelcome;
    }

    public int getBadBeatWelcomeCloseCount() {
        return badBeatWelcomeCloseCount;
    }

    public void setBadBeatWelcomeCloseCount(int badBeatWelcomeCloseCount) {
        this.badBeatWelcomeCloseCount = badBeatWelcomeCloseCount;
    }

    public boolean isBadBeatWelcomeIsFirst() {
        return badBeatWelcomeIsFirst;
    }

    public void setBadBeatWelcomeIsFirst(boolean badBeatWelcomeIsFirst) {
        this.badBeatWelcomeIsFirst = badBeatWelcomeIsFirst;
    }

    public int getBadBeatWelcomeViewCount() {
        return badBeatWelcomeViewCount;
    }

    public void setBadBeatWelcomeViewCount(int badBeatWelcomeViewCount) {
        this.badBeatWelcomeViewCount = badBeatWelcomeViewCount;
    }

    public int getBadBeatNextNeverShowClose() {
        return badBeatNextNeverShowClose;
    }

    /**
     * Memory only, like the other bad-beat setters. Until a value is saved, the next load returns
     * the default 5.
     */
    public void setBadBeatNextNeverShowClose(int badBeatNextNeverShowClose) {
        this.badBeatNextNeverShowClose = badBeatNextNeverShowClose;
    }

    public boolean isFtueExperienceActive() {
        return this.ftueExperienceActive;
    }

    public void setFtueExperienceActive(boolean ftueExperienceActive) {
        this.ftueExperienceActive = ftueExperienceActive;
    }

    public String getFbSignedRequest() {
        return fbSignedRequest;
    }

    /**
     * Stored under the per-device, per-user key on the next save(). A token set while no Device
     * exists goes under the empty-string key.
     */
    public void setFbSignedRequest(String fbSignedRequest) {
        this.fbSignedRequest = fbSignedRequest;
    }

    public String getUgSignedRequest() {
        return ugSignedRequest;
    }
    public void setUgSignedRequest(String ugSignedRequest) {
        this.ugSignedRequest = ugSignedRequest;
    }

    public String getSgSignedRequest() {
        return sgSignedRequest;
    }
    public void setSgSignedRequest(String sgSignedRequest) {
        this.sgSignedRequest = sgSignedRequest;
    }

    /**
     * Stores the server's base URL, not a position in the server list, so the choice survives
     * reordering of ServerConfig.getServers().
     */
    public void setSelectedServer(ServerConfig selectedServer) {
        // Passing null throws a NullPointerException here. The value is persisted only on the next
        // save().
        selectedServerIndex = selectedServer.getBaseUrl();
    }

    /**
     * Returns the first server whose base URL matches the stored one, ignoring case. It returns
     * null when nothing matches or nothing is stored, because equalsIgnoreCase(null) is false.
     */
    public ServerConfig getSelectedServer() {
        for (ServerConfig server : ServerConfig.getServers()) {
            if (server.getBaseUrl().equalsIgnoreCase(selectedServerIndex)) {
                return server;
            }
        }

        return null;
    }

    public boolean isPendingFlag() {
        return pendingFlag;
    }

    /**
     * Not persisted, so the flag is false again after a process restart.
     */
    public void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

/**
 * Its constants correspond to the vibrate, sound, chat, dealer chat and table-top settings and the
 * two notification opt-ins that this class holds.
 */
public enum SettingType {
    VIBRATE, SOUND_FX, CHAT, DEALER_CHAT, TABLE_TOP, NOTIFY_BUDDY_ONLINE, NOTIFY_FREE_CHIPS
}
}
