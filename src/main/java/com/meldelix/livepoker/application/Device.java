/*
 * Keeps one process-wide Device object holding per-login client state: device and install
 * identifiers, the lazily built game session, the poker service, the SmartFox send thread, and
 * assorted flags and counters. It also holds static lists and hosts that every caller shares.
 * init() sets the device id, opens the private preference file and starts the background service.
 * Before init() runs, and again after resetInstanceOnLogout() sets prefs to null, most
 * prefs-backed getters return their defaults and the setters do nothing. Identifiers are computed
 * on first use and then cached. A few static helpers open the same preference file by name, so
 * their values survive logout.
 */
package com.meldelix.livepoker.application;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.facebook.Session;
import com.meldelix.livepoker.ChipGiftsUserData;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.SocialNewsFeedManager;
import com.meldelix.livepoker.ZPokerService;
import com.meldelix.livepoker.onlinefriends.OnlineFriendsController;
import com.meldelix.livepoker.smartfox.SmartFoxSendThread;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.DailyDripInfo;
import com.meldelix.livepoker.zlib.OptInSettings;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.util.UuidManager;
import com.meldelix.livepoker.zlib.util.backup.BackupManager;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import unnamed.ResourceException;
import unnamed.StateException;

/**
 * Singleton reached through getInstance(). Instance fields are plain, unsynchronized state. Only
 * getGameSession() and getIpid() are synchronized, and a handful of fields are volatile.
 */
public class Device 
{
	/**
	 * If you don't release the lock correctly you will never get it back.
	 */
	public Lock getLock() {return lock;}
	
	public static final String unknownIdSuffix = "-995";

	/**
	 * Cached result of canBeam(). Null means not yet checked; once set, the adapter lookup is not
	 * repeated.
	 */
	private static Boolean canBeam = null;
	/**
	 * Checks for an NFC adapter only on API level 14 and above. On older levels, or when
	 * getDefaultAdapter returns null, the cached answer is false. The value is computed on the
	 * first call and never refreshed.
	 */
	public static boolean canBeam() {
		if (canBeam == null) {
			canBeam = false;
			if (Build.VERSION.SDK_INT >= 14) {
				NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(LivePokerApplication.getContext());
				if (nfcAdapter != null) {
					canBeam = true;
					AppLog.logDebug(logTag, "this device can beam");
				} else {
					AppLog.logDebug(logTag, "this device cannot beam");
				}
			}
		}
		return canBeam;	
	}
	
	/**
	 * True only when a lobby exists and reports logged in. getGameSession() builds an empty
	 * SessionData when none exists, so calling this creates a session as a side effect, after
	 * which isGameSessionCreated() returns true.
	 */
	public boolean isConnected() {
		return  getGameSession() != null &&
				getGameSession().getLobby() != null &&
				getGameSession().getLobby().isLoggedIn();
	}
	
	/**
	 * Same lookup as isConnected(), but tests the lobby's snid flag. isConnectedOnly() treats a
	 * set flag as still reconnecting.
	 */
	public boolean isReconnecting() {
		return  getGameSession() != null &&
				getGameSession().getLobby() != null &&
				getGameSession().getLobby().hasSnidFlag();
	}
	
	/**
	 * Logged in with the snid flag clear. For example, a logged-in lobby with the flag set gives
	 * false.
	 */
	public boolean isConnectedOnly() {
		return isConnected() && !isReconnecting();
	}
	
	public static final String[] supportedLanguages = new String[] { "es","de","fr","pt","zh","ja","ko","it","in","tr"};
	
	public enum DeviceType {
		KINDLE_FIRE,
		PHONE,
		NON_KINDLE_TABLET
	}
	
	// appended to the value before hashing
	private static final char[] salt = new char[] { 'S', 'A', 'L', 'T', '_', 'H', 'E', 'R', 'E' };
	
	/**
	 * Keys in the private preference file named by devicePrefsName. Renaming any key orphans
	 * values already stored under the old name on installed devices.
	 */
	private static final String backgroundUnixTimeKey = "backgroundUnixTime";
	private static final String magicNumberKey = "magicNumber";

	private static final String shouldAutoBuyInForMaxKey = "shouldAutoBuyInForMax";
	
	// in seconds
	private static long lastTouchTime = 0;
	/**
	 * 1800 seconds is 30 minutes of inactivity, compared against lastTouchTime, which also counts
	 * whole seconds.
	 */
	private static final int sessionTimeoutSeconds = 1800;
	public static boolean flagEnabled = false;
	
	public static long startTimestamp = 0;
	public static long endTimestamp = 0;
	
	/**
	 * Keys for prefs-backed values. Their getters fall back to -1 or 0 when the key is missing or
	 * prefs is null.
	 */
	private static final String lastTourneyServerKey = "lastTourneyServer";
	private static final String lastShootoutRoundKey = "lastShootoutRound";
	private static final String lastShootoutRoomIdKey = "lastShootoutRoomId";
	private static final String lastShootoutTimeKey = "lastShootoutTime";
	private static final String lastSocialFeedRequestKey = "lastSocialFeedRequest";
	private static final String lastZmcRequestKey = "lastZMCRequest";
	private static final String oooLastGameListUpdateKey = "OOOLastGameListUpdate";
	private static final String csApiPathKey = "csApiPath";
	private static final String richPnExperimentKey = "rPNEx";
	
	private static final String logTag = "Device";
	/**
	 * Put in front of the raw id in init(). For example, raw id "123" becomes "A:123".
	 */
	private static final String ipidPrefix = "A:";
	
	/**
	 * Static, so these survive resetInstanceOnLogout(). Only resetStatics() or the setters change
	 * them.
	 */
	private static String deviceUuid = null;
	private static List<String> friendsList = null;
	private static List<String> blockedList = null;
	private static List<String> ignoredList = null;
	
	/**
	 * Static like the lists above, and cleared together with them by resetStatics().
	 */
	private static String primaryHost = null;
	private static String secondaryHost = null;

	private String sessionNonce;
	
	private int tableCounter = 0;
	
	private float scaleFactor = 0;
	private String sessionKey;
	private long lastMsgTime = 0;
	private String deviceIdentifier;
	private String deviceLabel;
	private SharedPreferences prefs;
	
	private String userTag;
	private String deviceTag;
	private boolean onlineFlag;
	private boolean activeFlag;
	private int bonusCounter;
	private int pendingCount;
	private List<String> pendingRequests;
	private volatile String accountEmail;
	
	private static final String stagingServerSelectionKey = "StagingServerSelection";
	private static final String lastSessionTypeKey = "LastSessionType";
	private static final String appSessionCountKey = "AppSessionCount";
	private static final String rtlNewBuyerShownDateKey = "rtlnewbuyershowndate";
	private static final String abandonNewBuyerShownDateKey = "abandonnewbuyershowndate";
	private static final String abandonNewBuyerShownCountKey = "abandonnewbuyershowncount";
	private static final String silverScratcherPopupSessionKey = "silverscratcherpopupsession";
	private static final String trialPayKey = "trialpay";
	private static final String eligibilityKey = "eligibility";
	private static final String chipGrantKey = "chipGrant";
	private static final String reasonKey = "reason";
	private static final String dailyDripKey = "dailyDrip";
	private static final String pnExpiryKey = "pnExpiry";
	
	/**
	 * API level bound: getAndroidIdBasedIpid() reads accounts only when SDK_INT is below this
	 * value.
	 */
	private static int androidIdMaxSdk = 26;
	
	private ChipGiftsUserData chipGiftsData;
	
	/**
	 * -1 until setPendingTime() is called. Neither reset method in this class touches it.
	 */
	private long pendingTime = -1;
	private LivePokerService pokerService;
	private OptInSettings connectionCallback;
	private boolean tutorialShown = false;
	private volatile String cachedSessionId;
	private long lastSmartfoxTime = 0l;
	private boolean syncPending;
	private String pendingMessage;
	private DailyDripInfo dailyDrip;
	private long lastSynced = 0l;
	
	public boolean forceSync = false;
	
	/**
	 * One lock per singleton, handed out by getLock().
	 */
	private Lock lock = new ReentrantLock();
	/**
	 * Cached by getAndroidIdPair(). Logout does not clear it, so the pair is computed once per
	 * process.
	 */
	private AndroidIds androidIdPair;
	private boolean backgrounded = false;
	
	private boolean autoBuyInFlag = false;
	private boolean friendFeedSuppressed;
	private boolean restartSpreadActive;
	private boolean restartSpreadPlayable;
	
	/**
	 * Filled by getManufacturer(), including its "unknown" fallback. Once a non-null value is
	 * stored, later calls skip reflection.
	 */
	private String manufacturerCache;
	private String deviceNameCache;
	
	
	/**
	 * Package-private, so code outside this package cannot build a second instance and must go
	 * through getInstance().
	 */
	Device() {}
	
	/**
	 * Stores the time in whole seconds; isSessionExpired() measures idle time from it.
	 */
	public static void touchActivity() {
		lastTouchTime = System.currentTimeMillis() / 1000;
		AppLog.logDebug(logTag, "touchActivity() cur=" + lastTouchTime);
	}
	
	/**
	 * Expired means a previous touch exists and more than sessionTimeoutSeconds have passed since
	 * it. Example: last touch 1000 and now 2801 gives 1801 > 1800, so expired; now 2800 gives
	 * false. The call also stamps lastTouchTime with now, so a second call right after an expiry
	 * returns false. The very first call, with lastTouchTime still 0, never reports expiry. caller
	 * appears only in the log line.
	 */
	public static boolean isSessionExpired(String caller) {
		long now = System.currentTimeMillis() / 1000;
		AppLog.logDebug(logTag, caller + ".isSessionExpired() cur=" + now);
		boolean expired = lastTouchTime != 0 && now - lastTouchTime > sessionTimeoutSeconds;
		lastTouchTime = now;
		return expired;
	}
	
	/**
	 * The holder class is initialised on the first call, so the instance is built lazily and the
	 * JVM's class-initialisation rules construct it exactly once.
	 */
	public static Device getInstance() {
		return DeviceHolder.instance;
	}
	
	/**
	 * A previous live send thread is asked to quit and is interrupted before the replacement
	 * starts, but this method does not wait for it to end. An exception while stopping is logged
	 * and the new thread still starts. The field is volatile, so getSendToSmartfoxThread() on
	 * other threads sees the replacement.
	 */
	public void startSendToSmartfoxThread(Thread communicationThread) {
		AppLog.logDebug(logTag, "In startSendToSmartfoxThread");
        
		// We don't want to have 2 smartfoxSendThreads running.
		if( smartfoxSendThread != null && smartfoxSendThread.isAlive() ) {
			try {
				smartfoxSendThread.quit();
				smartfoxSendThread.interrupt();
			} catch (Exception e) {
				AppLog.logError(logTag, "Exception while interrupting the mSendToSmartfoxThread in getInstance", e);
			}
		}
	
        // start the sending thread
		smartfoxSendThread = new SmartFoxSendThread(communicationThread);
		smartfoxSendThread.start();
	}
	
	/**
	 * Called from resetInstanceOnLogout(). A null thread is skipped. Otherwise the thread is told
	 * to quit, interrupted, and dropped from the field even if stopping threw.
	 */
	private void stopSendToSmartfoxThread() {
		AppLog.logDebug(logTag, "In stopSendToSmartfoxThread");

		// Shutdown the thread.
		if( smartfoxSendThread != null ) {
			try {
				smartfoxSendThread.quit();
				smartfoxSendThread.interrupt();
			} catch (Exception e) {
				AppLog.logError(logTag, "Exception while interrupting the mSendToSmartfoxThread in resetInstanceOnLogout", e);
			}
			
			smartfoxSendThread = null;
		}
	}
	
	private volatile SmartFoxSendThread smartfoxSendThread;
	
	public SmartFoxSendThread getSendToSmartfoxThread()
	{
		return smartfoxSendThread;
	}
	
	/**
	 * Must run before the prefs-backed accessors do anything, and again after each logout, because
	 * logout sets prefs to null. The device id is "A:" plus the telephony id, or "A:" plus a
	 * stored UUID when rawDeviceId is null. pokerService is created only once and kept across
	 * calls.
	 */
	public void init() {
		AppLog.logDebug(logTag, "**************INIT FROM APPLICATION************");
		
		TelephonyManager telManager = (TelephonyManager) LivePokerApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating a null id gives the text "A:null". If rawDeviceId, read again below, is
		// null, this value is replaced with the UUID form.
		deviceIdentifier = ipidPrefix + telManager.getDeviceId();
		
		rawDeviceId = telManager.getDeviceId();
		
		if(rawDeviceId == null) {
			rawDeviceId = UuidManager.getUuid(LivePokerApplication.getContext());
			deviceIdentifier = ipidPrefix + rawDeviceId;
		}
		
		AppLog.logInfo(logTag, "device ID: " + deviceIdentifier);
		
		// The static helpers open the same file by name with mode 0, the value of MODE_PRIVATE, so
		// both paths read and write the same entries.
		prefs = LivePokerApplication.getContext().getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);		
		AppLog.logDebug(logTag, "Starting ZPokerService");
		LivePokerApplication.getContext().startService(new Intent(LivePokerApplication.getContext(), ZPokerService.class));
		
		// The service object is kept across re-inits and across logout, because logout only calls
		// close() on it.
		if(pokerService == null) {
			AppLog.logDebug(logTag, "Initializing LivePokerService");
			pokerService = new LivePokerService();
		}
		
	}
	
	public String getDeviceId() {
		return deviceIdentifier;
	}
	
    /**
     * The id without the "A:" prefix; null until init() runs.
     */
    private String rawDeviceId;
    public String getRawDeviceId() {
    	return rawDeviceId;
    }
	
	/**
	 * 
	 * Clears the current activity, its listener and the table counter without deleting the session.
	 * 
	 */
	public void resetInstance() {
		AppLog.logDebug(logTag, "**************RESET DEVICE INSTANCE************");
		LivePokerGameContext.getInstance().setActivity(null);
		LivePokerGameContext.getInstance().setActivityListener(null);
				
		tableCounter = 0;
	}
	
	/**
	 * Tears down per-login state in a fixed order. It optionally finishes the current activity,
	 * resets the game context and news feed, stops online friends, and drops the session and
	 * per-login fields. Then it closes the service and stops the send thread. An exception at any
	 * step skips the remaining steps and is only logged. prefs becomes null, so init() must run
	 * again before preferences are used. pokerService is kept, and statics are left for
	 * resetStatics().
	 */
	public void resetInstanceOnLogout(boolean removeConnection) {	
		try {
			AppLog.logDebug(logTag, "**************RESET DEVICE INSTANCE ON LOGOUT************");
			// With removeConnection false, the current activity is not finished or unregistered
			// here.
			if (removeConnection && LivePokerGameContext.getInstance().getActivity() != null) {
				LivePokerGameContext.getInstance().getActivity().finish();
				LivePokerGameContext.getInstance().setActivity(null);
				LivePokerGameContext.getInstance().setActivityListener(null);
			}
			
			LivePokerGameContext.getInstance().reset();				
			SocialNewsFeedManager.getInstance().resetInstance();
			// getGameSession() creates a session if none exists, so this check never sees a null
			// session; only a missing lobby skips the call.
			if (getGameSession().getLobby() != null) {
				getGameSession().getLobby().stopOnlineFriends();
			}
			
			gameSession = null;
						
			connectionCallback = null;
			chipGiftsData = null;
			prefs = null;
			tableCounter = 0;
			// Clearing the cached ipid makes the next getIpid() derive it again from the current
			// accounts, ANDROID_ID or stored UUID.
			uniqueIpid = null;
			cachedSessionId = null;
			accountEmail = null;
			sessionKey = null;
			autoBuyInFlag = false;
			backgrounded = false;
			
			if (pokerService != null) {
				pokerService.close();
			}
			
			stopSendToSmartfoxThread();
		} catch(Exception e) {
			AppLog.logDebug(logTag, "Failed to unregisterForOnlineFriends()");
		}
		
		// Outside the try, so the session is dropped even when a step above threw.
		gameSession = null;
	}
	
	/**
	 * Full logout reset that also finishes the current activity.
	 */
	public void reset() {
		resetInstanceOnLogout(true);
	}
	
	public String getSessionKey() {
		return sessionKey;
	}
	
	public void setSessionKey(String key) {
		sessionKey = key;
	}
	
	public long getPendingTime() { 
		return pendingTime; 
	}
	
	public void setPendingTime(long time) { 
		pendingTime = time; 
	}
	
	/**
	 * Joins manufacturer and model with a hyphen, e.g. "acme" and "X1" give "acme-X1". The
	 * manufacturer part is "unknown" when reflection failed.
	 */
	public String getDeviceModelName() {
		return getManufacturer() + "-" + android.os.Build.MODEL;
	}
	
	/**
	 * Build.MANUFACTURER is read by reflection, so a missing field lands in the catch branch. For
	 * a static field, Field.get ignores its object argument. Any exception caches "unknown".
	 */
	public String getManufacturer() {
		if (manufacturerCache != null) {
			return manufacturerCache;
		}
		
		try {
            Field field = Build.class.getField("MANUFACTURER");
            manufacturerCache = (String)field.get(new Build());
            return manufacturerCache;
		} catch (Exception ex) {
			AppLog.logError(logTag, "The android version is 1.5 or older.", ex);
			
			// do nothing, return unknown
			manufacturerCache = "unknown";
			return manufacturerCache;
		}
	}
	
	/**
	 * True whenever the lobby lookup does not throw ResourceException, even if the lobby is null.
	 * Like isConnected(), it creates an empty session if none exists.
	 */
	public boolean hasGameSession() {
		boolean toReturn = false;
		try {
			getGameSession().getLobby();
			toReturn = true;
		} catch(ResourceException re) {
			
		}
		return toReturn;
	}
	
	/**
	 * Volatile and created lazily. Nulled on logout, so the next login starts from a fresh
	 * SessionData.
	 */
	private volatile SessionData gameSession;
	
	/**
	 * Synchronized so threads racing on first use share one SessionData. Never returns null.
	 */
	public synchronized SessionData getGameSession() {
		if(gameSession == null) {
			gameSession = new SessionData();
		}
		
		return gameSession;
	}

	
	/**
	 * Reads the field directly, so unlike getGameSession() it never creates a session.
	 */
	public boolean isGameSessionCreated() {
		if(this.gameSession == null)
			return false;
		else
			return true;
	}
	
	/**
	 * Clears the static uuid, social lists and hosts. The cached Google project id, the canBeam
	 * result and lastTouchTime are not reset here.
	 */
	public static void resetStatics() {
		setUuid( null );
		setFriends( null );
		setBlockedList( null );
		setIgnoredList( null );
		setHosts( null, null );
	}
	
	public static void setUuid(String value) {
		deviceUuid = value;
	}
	
	public static String getUuid() {
		return deviceUuid;
	}
	
	public static String getPrimaryHost() {
		return primaryHost;
	}
	
	public static String getSecondaryHost() {
		return secondaryHost;
	}
	
	public static void setHosts( String primary, String secondary ) {
		primaryHost = primary;
		secondaryHost = secondary;
	}
	
	public static List<String> getFriends() {
		return friendsList;
	}
	
	public static void setFriends( List<String> friends ) {
		friendsList = friends;
	}
	
	public static List<String> getBlockedList() {
		return blockedList;
	}
	
	public static void setBlockedList( List<String> blocked ) {
		blockedList = blocked;
	}
	
	public static List<String> getIgnoredList() {
		return ignoredList;
	}
	
	public static void setIgnoredList( List<String> ignored ) {
		ignoredList = ignored;
	}
	
	private static String cachedGoogleProjectId;
	
	/**
	 * Only a non-null result is cached, so while the server reply lacks the id, every call repeats
	 * the HTTP request.
	 */
	public static String getGoogleProjectId(boolean androidId) {
		if (cachedGoogleProjectId == null) {
			cachedGoogleProjectId = fetchGoogleProjectId();
		}
		return cachedGoogleProjectId;
	}
	
	/**
	 * Makes a blocking HTTP request and walks GET_GOOGLE_PLAY_CREDENTIALS, then res, then
	 * googleServicesProjectId. A null response, any missing level, or an exception yields null;
	 * exceptions are only logged.
	 */
	private static String fetchGoogleProjectId() {
		String googleProjectId = null;
		String url = UrlHelper.getScriptUrl("GET_GOOGLE_PLAY_CREDENTIALS");
		HTTPRequestForJSON request = new HTTPRequestForJSON(url, null, false);
		JSONObject response;
		try {
			response = request.execute();
			if (response != null) {
				JSONObject obj = JsonUtils.getJSONObject(response, "GET_GOOGLE_PLAY_CREDENTIALS");
				if (obj != null) {
					JSONObject res = JsonUtils.getJSONObject(obj, "res");
					if (res != null) {
						googleProjectId = JsonUtils.getString(res, "googleServicesProjectId");
					}
				}
			}
		} catch (Exception e) {
			AppLog.logDebug(logTag, "Error getting :" +  e.getMessage());
		}
		return googleProjectId;
	}
	
	/**
	 * Seeds or overrides the cached id. Passing null makes the next getGoogleProjectId() fetch
	 * again.
	 */
	public static void setGoogleProjectId( String projectId) {
		cachedGoogleProjectId = projectId;
	}
	
	/**
	 * Null when no lobby exists. As with isConnected(), the check creates an empty session if none
	 * is present.
	 */
	public static OnlineFriendsController getOnlineFriends() {
		return getInstance().getGameSession() != null &&
				getInstance().getGameSession().getLobby() != null	?
				getInstance().getGameSession().getLobby().getOnlineFriendsController() :
				null;
	}
	
	public void setOnlineFlag( boolean flag) {
		onlineFlag = flag;
	}
	
	public boolean isOnlineFlag() {
		return onlineFlag;
	}
	
	/**
	 * Returns the points value of the service's game info, or 0 when the service or its info is
	 * missing.
	 */
	public long getLastDripTime() {
		long dripTime = 0;
		if (getPokerService() != null) {
			LoginInfo info = getPokerService().getGameInfo();
			if (info != null) {
				dripTime = info.getPoints();
			}
		}
		
		return dripTime;
	}

	/**
	 * Uses the field rather than getGameSession(), so asking for the name never creates a session.
	 * Null without a lobby.
	 */
	public String getSessionName() {
		String sessionName = null;
		if(gameSession == null || gameSession.getLobby() == null) {
			return null;
		}
		sessionName = getGameSession().getLobby().getServerKey();
		return sessionName;
	}
	
	/**
	 * Drops everything up to and including the first colon. "srv:12345" gives "12345", "a:b:c"
	 * gives "b:c", and a name with no colon is returned whole.
	 */
	public String getSessionUserId() {
		String sessionId = getSessionName();
		if(sessionId == null) return null;
		
		int index = sessionId.indexOf(":");
		if(index != -1) {
			sessionId = sessionId.substring(index + 1, sessionId.length());
		}

		return sessionId;
	}
	
	/**
	 * Takes the first account of type com.google in the order AccountManager returns them; null
	 * when there are none.
	 */
	public String getGoogleAccountName() {
		AccountManager manager = AccountManager.get(LivePokerApplication.getContext());
		Account[] accounts = manager.getAccountsByType("com.google");    
		if(accounts.length > 0) {
		    Account account = accounts[0];
		    return account.name;
		} else {
			return null;
		}
	}
	
	/**
	 * Appends the salt characters, hashes with SHA-1, and hex-encodes each of the 20 digest bytes
	 * as two lowercase digits, giving 40 characters. A byte 0x0a becomes "a" from toHexString and
	 * is padded to "0a". getBytes() uses the platform default charset. Returns null if the SHA1
	 * algorithm is unavailable. Changing the salt or the encoding changes every ipid derived here.
	 */
	private String sha1Encrypt(String spec) {
		StringBuilder builder = new StringBuilder(spec).append(salt);
		String retval = null;

		try {
			MessageDigest digest = MessageDigest.getInstance("SHA1");
			digest.update(new String(builder).getBytes());
			byte[] data = digest.digest();

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < data.length; i++) {
				String hex = Integer.toHexString(data[i] & 0xff);
				if (hex.length() < 2)
					sb.append("0");
				sb.append(hex);
			}
			retval = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// shouldn't happen
			AppLog.logError(logTag, "sha1Encrypt failed!", e);
		}

		return retval;
	}
	
	/**
	 * True only with a service, its game info, and a non-empty session token.
	 */
	public boolean hasSessionToken() {
		LoginInfo info = pokerService == null ? null : pokerService.getGameInfo();
		return info != null && info.getSessionToken() != null && info.getSessionToken().length() > 0;
	}
	
	/**
	 * Copies three trialpay values into fields. eligibility goes to syncPending (false if absent),
	 * chipGrant to lastSmartfoxTime (0 if absent), and reason to pendingMessage ("none" if
	 * absent). Without the trialpay key, all three stay unchanged.
	 */
	public void parseTrialPay(JSONObject jsonObject) {
		if (jsonObject.has(trialPayKey)) {
			try {
				JSONObject trialPay = JsonUtils.getJSONObject(jsonObject, trialPayKey);
				if (trialPay != null) {
					setSyncPending(trialPay.optBoolean(eligibilityKey));
					setLastSmartfoxTime(trialPay.optLong(chipGrantKey, 0));
					setPendingMessage(trialPay.optString(reasonKey, "none"));
				}
			} catch (StateException e) {
				AppLog.logWarning(logTag, "trialPay JSON object error");
			} 
		}
	}
	
	/**
	 * Replaces the stored drip info only when the object carries err equal to 1. Any other err
	 * value, or none, keeps the previous DailyDripInfo.
	 */
	public void parseDailyDrip(JSONObject jsonObject) {
		if (jsonObject.has(dailyDripKey)) {
			try {
				JSONObject dailyDripObject = JsonUtils.getJSONObject(jsonObject, dailyDripKey);
				if (dailyDripObject != null) {
					if (dailyDripObject.has("err") && JsonUtils.getInt(dailyDripObject, "err") == 1) {
						DailyDripInfo drip = new DailyDripInfo(dailyDripObject);
						setDailyDrip(drip);
					}
				}
			} catch (StateException e) {
				AppLog.logWarning(logTag, "trialPay JSON object error");
			} 
		} 
	}

	/**
	 * Copies pnExpiry into lastSynced, using 0 when the value can't be read as a long. A missing
	 * key leaves lastSynced untouched.
	 */
	public void parsePnExpiry(JSONObject jsonObject) {
		if (jsonObject.has(pnExpiryKey)) {
			try {
				setLastSynced(jsonObject.optLong(pnExpiryKey, 0));
			} catch (StateException e) {
				AppLog.logWarning(logTag, "pnExpiry JSON object error");
			} 
		} 
	}

	/**
	 * Synchronized so first callers on several threads agree on one value. When
	 * TabletHelper.isKindleFire() is true, the ipid hashes ANDROID_ID; otherwise it hashes the
	 * first com.google account name below androidIdMaxSdk, or falls back to the stored UUID. The
	 * result stays cached until logout clears it.
	 */
	public synchronized String getIpid() {
		if (uniqueIpid == null) {
			if (!TabletHelper.isKindleFire()) {
				uniqueIpid = generateIpid();
			} else {
				uniqueIpid = getKindleIpid();
			}
		}
		return uniqueIpid;
	}
	
	private volatile String uniqueIpid;

	/**
	 * Falls back to the UuidManager UUID when no account name is found or the API level is at or
	 * above androidIdMaxSdk.
	 */
	private String generateIpid() {
		String ipid = getAndroidIdBasedIpid();
		
		if (ipid == null) {
			ipid = getRandomIpid();
		}
		
		return ipid;
	}
	
	/**
	 * Also records the account name in accountEmail, so getAccountEmail() is filled only after an
	 * ipid was built this way. Returns null at API level androidIdMaxSdk and above, or when there
	 * is no account.
	 */
	private String getAndroidIdBasedIpid() {
		String androidIdBasedIpid = null;

		if (Build.VERSION.SDK_INT < androidIdMaxSdk) {
			String androidId = getGoogleAccountName();
			if (androidId != null) {
				accountEmail = androidId;
				androidIdBasedIpid = sha1Encrypt(androidId);
			}			
		}
		
		return androidIdBasedIpid;
	}
	
	private String getRandomIpid() {
		String randomIpid = UuidManager.getUuid(LivePokerApplication.getContext());
		
		return randomIpid;
	}
	
	/**
	 * An empty or null ANDROID_ID falls back to the UUID; otherwise the ipid is the salted SHA-1
	 * hex of that id. Both debug logs print the id and the result.
	 */
	private String getKindleIpid() {
		String ipid = null;
		String kindleDeviceId = getKindleUserId();
		if (kindleDeviceId != null && kindleDeviceId.length() > 0) {
			ipid = sha1Encrypt(kindleDeviceId);
			AppLog.logDebug(logTag, "In getKindleIpid, succesfully generated ipid from kindleDeviceId. kindleDeviceId=" + kindleDeviceId + " ipid=" + ipid);
		} else {
			ipid = UuidManager.getUuid(LivePokerApplication.getContext());
			AppLog.logDebug(logTag, "In getKindleIpid, failed to generate ipid from kindleUserId. Generate random ipid. kindleUserId=" + kindleDeviceId + " ipid=" + ipid);
		}
		return ipid;
	}
	
	/**
	 * Computed once per process. When a backed-up id exists and differs from the current
	 * ANDROID_ID, the backed-up one becomes primary and the current one secondary. For example,
	 * backup "b1" and current "c2" give (b1, c2), while a matching or missing backup with current
	 * "c2" gives (c2, null). The current id is stored only when nothing was backed up, so the
	 * first id seen stays primary while that backup remains.
	 */
	public AndroidIds getAndroidIdPair() {
		if (androidIdPair != null) {
			return androidIdPair;
		}
		
		String backedUpId = BackupManager.retrieveValue("androidId", LivePokerApplication.getContext());
		String newId = Settings.Secure.getString(LivePokerApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		
		// Now set the appropriate ids
		String primary = newId;
		String secondary = null;
		if (backedUpId != null && !backedUpId.equals(newId)) {
			primary = backedUpId;
			secondary = newId;
		}
		
		androidIdPair = new AndroidIds(primary, secondary);
		
		if (backedUpId == null) { 
			// if no value retrieved, back up to preferences for later retrieve
			BackupManager.backupValue("androidId", newId, LivePokerApplication.getContext());
		}
		
		return androidIdPair;
	}
	
	private String getKindleUserId() {
		String kindleDeviceId = Settings.Secure.getString(LivePokerApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		AppLog.logDebug(logTag, "In getKindleUserId. kindleAndroidId =" + kindleDeviceId);
		return kindleDeviceId;
	}
	
	public String getAccountEmail() {
		return accountEmail;
	}
	
	/** The account changes: its chip gifts are listed anew, as after a logout. */
	public void resetChipGiftsData() {
		chipGiftsData = null;
	}

	/**
	 * Lazily creates the gift data. Logout and resetChipGiftsData() drop it, so the next call
	 * builds a new object.
	 */
	public ChipGiftsUserData getChipGiftsUserData()
	{
		if(chipGiftsData == null) 
			chipGiftsData = new ChipGiftsUserData();
		return chipGiftsData;
	}
	
	public OptInSettings getConnectionCallback() {
		return connectionCallback;
	}

	/**
	 * The fully qualified name selects the app's Settings class, because the plain name refers to
	 * android.provider.Settings here. Opt-in settings are applied right after the new callback is
	 * stored.
	 */
	public void setConnectionCallback(OptInSettings connectionCallback) {
		this.connectionCallback = connectionCallback;
		com.meldelix.livepoker.Settings.applyOptInSettings(true);
	}
	
	public LivePokerService getPokerService() { return pokerService; }
	public SharedPreferences getPrefs() {return prefs; }
	
	/**
	 * Like the other prefs setters, writes nothing while prefs is null. commit() writes
	 * synchronously before returning.
	 */
	public void setPlayerName(String name) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("name", name);
			editor.commit();
		}
	}
	
	public void setUserIdPref(String userId) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			AppLog.logDebug(logTag, "Setting Device Preferences userId = " + userId);
			editor.putString("userId", userId);
			editor.commit();
		}
	}
	
	public void setIpidPref(String ipid) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			AppLog.logDebug(logTag, "Setting Device Preferences ipid = " + ipid);
			editor.putString("ipid", ipid);
			editor.commit();
		}
	}
	
	public void setLastTourneyServer(int lastTourneyServer) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			AppLog.logDebug(logTag, "Setting Device Preferences  lastTourneyServer = " + lastTourneyServer);
			editor.putInt(lastTourneyServerKey, lastTourneyServer);
			editor.commit();
		}
	}
	
	/**
	 * -1 stands for both a missing key and a missing prefs object.
	 */
	public int getLastTourneyServer() {
		int lastTourneyServer = -1;
		if (prefs != null) {
			lastTourneyServer = prefs.getInt(lastTourneyServerKey, -1);
		}
		AppLog.logDebug(logTag, "Getting Device Preferences  lastTourneyServer = " + lastTourneyServer);
		return lastTourneyServer;
	}
	
	public void setLastShootoutRoomId(int lastShootoutRoomId) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			AppLog.logDebug(logTag, "Setting Device Preferences lastShootoutRoomId = " + lastShootoutRoomId);
			editor.putInt(lastShootoutRoomIdKey, lastShootoutRoomId);
			editor.commit();
		}
	}
	
	public int getLastShootoutRoomId() {
		int lastShootoutRoomId = -1;
		if (prefs != null) {
			lastShootoutRoomId = prefs.getInt(lastShootoutRoomIdKey, -1);
		}
		AppLog.logDebug(logTag, "Getting Device Preferences lastShootoutRoomId = " + lastShootoutRoomId);
		return lastShootoutRoomId;
	}
	
	public void setLastShootoutRound(int lastShootoutRound) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			AppLog.logDebug(logTag, "Setting Device Preferences lastShootoutRound = " + lastShootoutRound);
			editor.putInt(lastShootoutRoundKey, lastShootoutRound);
			editor.commit();
		}
	}
	
	public int getLastShootoutRound() {
		int lastShootoutRound = -1;
		if (prefs != null) {
			lastShootoutRound = prefs.getInt(lastShootoutRoundKey, -1);
		}
		AppLog.logDebug(logTag, "Getting Device Preferences lastShootoutRound = " + lastShootoutRound);
		return lastShootoutRound;
	}
	
	public void setLastShootoutTime(long lastShootoutTime) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			AppLog.logDebug(logTag, "Setting Device Preferences lastShootoutTime = " + lastShootoutTime);
			editor.putLong(lastShootoutTimeKey, lastShootoutTime);
			editor.commit();
		}
	}
	
	public long getLastShootoutTime() {
		long lastShootoutTime = -1;
		if (prefs != null) {
			lastShootoutTime = prefs.getLong(lastShootoutTimeKey, -1);
		}
		AppLog.logDebug(logTag, "Getting Device Preferences lastShootoutTime = " + lastShootoutTime);
		return lastShootoutTime;
	}
	
	public int getTableCounter() {
		return tableCounter;
	}
	
	public void setTableCounter(int tableCounter) {
		this.tableCounter = tableCounter;
	}
	
	/**
	 * 0 when the key is missing or prefs is null, the same as for the ZMC and game-list times
	 * below.
	 */
	public long getLastSocialFeedRequest() {
		long lastSocialFeedRequest = 0;
		if (prefs != null) {
			lastSocialFeedRequest = prefs.getLong(lastSocialFeedRequestKey, 0);
		}
		AppLog.logDebug(logTag, "Getting Device Preferences Last Social Feed Request Time = " + lastSocialFeedRequest);
		return lastSocialFeedRequest;
	}
	
	public void setLastSocialFeedRequest(long lastSocialFeedRequest) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			AppLog.logDebug(logTag, "Setting Device Preferences Last Social Feed Request Time = " + lastSocialFeedRequest);
			editor.putLong(lastSocialFeedRequestKey, lastSocialFeedRequest);
			editor.commit();
		}
	}
	
	/**
	 * Held only in memory, unlike the neighbouring request times.
	 */
	public void setDeviceName(String deviceName) {
		deviceNameCache = deviceName;
	}
	
	public String getDeviceName() {
		return deviceNameCache;
	}
	
	public long getLastZmcRequest() {
		long lastZmcRequest = 0;
		if (prefs != null) {
			lastZmcRequest = prefs.getLong(lastZmcRequestKey, 0);
		}
		AppLog.logDebug(logTag, "Getting Device Preferences Last ZMC Request Time = " + lastZmcRequest);
		return lastZmcRequest;
	}
	
	public void setLastZmcRequest(long lastZmcRequest) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			AppLog.logDebug(logTag, "Setting Device Preferences Last ZMC Request Time = " + lastZmcRequest);
			editor.putLong(lastZmcRequestKey, lastZmcRequest);
			editor.commit();
		}
	}
	
	public long getLastOooGameListUpdate() {
		long lastOooGameListUpdate = 0;
		if (prefs != null) {
			lastOooGameListUpdate = prefs.getLong(oooLastGameListUpdateKey, 0);
		}
		AppLog.logDebug(logTag, "Getting Device Preferences Last OOO GameList Request Time = " + lastOooGameListUpdate);
		return lastOooGameListUpdate;
	}
	
	public void setLastOooGameListUpdate(long lastOooGameListUpdate) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			AppLog.logDebug(logTag, "Setting Device Preferences Last OOO GameList Request Time = " + lastOooGameListUpdate);
			editor.putLong(oooLastGameListUpdateKey, lastOooGameListUpdate);
			editor.commit();
		}
	}
	
	public void setCsApiPath(String path) {
		AppLog.logDebug(logTag, "setCSApiPath");
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(csApiPathKey, path);
			editor.commit();
		}		
	}
	
	public String getCsApiPath() {
		return (prefs != null) ? prefs.getString(csApiPathKey, null) : null;
	}
	
	public void setRichPnExperiment(int experimentId) {
		AppLog.logDebug(logTag, "In setRichPNExperiment");
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(richPnExperimentKey, experimentId);
			editor.commit();
		}		
	}
	
	public int getRichPnExperiment() {		
		return (prefs != null) ? prefs.getInt(richPnExperimentKey, 0) : 0;
	}
	
	/**
	 * Integer percentage of the music stream. Current 7 of max 15 gives 700 / 15 = 46, rounded
	 * down. A max of 0, or any exception, returns 0.
	 */
	public int getVolumePercent() {		
		int volumePercent = 0;
		try {
			AudioManager audioManager = (AudioManager)LivePokerApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
	        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	        if (maxVolume > 0) {
				volumePercent = currentVolume * 100 / maxVolume;
				AppLog.logDebug(logTag, "volume level: " + volumePercent);
	        }
		} catch (Exception e) {
			AppLog.logError(logTag, "Problem getting device volume: ", e);
		}	
		
		return volumePercent;
	}
	
	/**
	 * Null when no session exists; never creates one.
	 */
	public UserProfile getConnectionInfo() {
		if (gameSession == null) {
			return null;
		}
		
		// Always want to pull it from the game session. This value is tied to that.
		return gameSession.getLobby();
	}
	
	public float getScaleFactor() {
		return scaleFactor;
	}

	public void setScaleFactor(float scale) {
		scaleFactor = scale;
	}
	
	public long getLastMsgTime() {
		return lastMsgTime;
	}

	public void setLastMsgTime(long lastMsgTime) {
		this.lastMsgTime = lastMsgTime;
	}

	public String getSessionNonce() {
		return sessionNonce;
	}

	public void setSessionNonce(String sessionNonce) {
		this.sessionNonce = sessionNonce;
	}

	public boolean isActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

	public int getBonusCounter() {
		return bonusCounter;
	}

	public void setBonusCounter(int bonusCounter) {
		this.bonusCounter = bonusCounter;
	}

	public int getPendingCount() {
		return pendingCount;
	}

	public void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}

	public String getUserTag() {
		return userTag;
	}

	public void setUserTag(String userTag) {
		this.userTag = userTag;
	}

	public String getDeviceTag() {
		return deviceTag;
	}

	public void setDeviceTag(String deviceTag) {
		this.deviceTag = deviceTag;
	}

	public List<String> getPendingRequests() {
		return pendingRequests;
	}

	public void setPendingRequests(List<String> pendingRequests) {
		this.pendingRequests = pendingRequests;
	}
	
	public boolean isTutorialShown() {
		return tutorialShown;
	}

	public void setTutorialShown(boolean tutorialShown) {
		this.tutorialShown = tutorialShown;
	}
	

	public void setStagingServerSelection(int stagingServerSelection) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			AppLog.logDebug(logTag, "Setting Staging server selection = " + stagingServerSelection);
			editor.putInt(stagingServerSelectionKey, stagingServerSelection);
			editor.commit();
		}
	}
	
	/**
	 * 0 when unset or when prefs is null.
	 */
	public int getStagingServerSelection() {
		
		return (prefs != null) ? prefs.getInt(stagingServerSelectionKey, 0) : 0;
	}
	
	// Keep track of the last session we have been in
	public void setLastSessionType(int sessionType) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(lastSessionTypeKey, sessionType);
			editor.commit();
		}
	}
	
	/**
	 * Stores 0, the same value getLastSessionType() returns when nothing is stored.
	 */
	public void resetLastSessionType() {
		this.setLastSessionType(0);
	}
	
	public int getLastSessionType() {
		return (prefs != null) ? prefs.getInt(lastSessionTypeKey, 0) : 0;
	}
	
	/**
	 * Uses the Facebook SDK's active session; a null or unopened session gives false.
	 */
	public boolean isFacebookLoggedIn() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

	public boolean isFriendFeedSuppressed() {
		return friendFeedSuppressed;
	}

	/**
	 * While a server restart is spread over the players, scratchers stay closed unless playable.
	 */
	public boolean isRestartSpreadActive() {
		return restartSpreadActive;
	}

	public boolean isRestartSpreadPlayable() {
		return restartSpreadPlayable;
	}

	public boolean isAutoBuyInFlag() {
		return autoBuyInFlag;
	}

	public void setAutoBuyInFlag(boolean autoBuyInFlag) {
		this.autoBuyInFlag = autoBuyInFlag;
	}

	/**
	 * Read-modify-write over two preference calls, so 4 becomes 5. Static, so it works before
	 * init() and after logout.
	 */
	public static void incrementAppSessionCount() {
		setAppSessionCount(getAppSessionCount() + 1);
	}
	
	public static void setAppSessionCount(long appSessionCount) {
		SharedPreferences.Editor editor = LivePokerApplication.getContext()
			.getSharedPreferences(devicePrefsName, 0).edit();
		editor.putLong(appSessionCountKey, appSessionCount);
		editor.commit();
	}
	
	public static long getAppSessionCount() {
		return LivePokerApplication.getContext()
			.getSharedPreferences(devicePrefsName, 0).getLong(appSessionCountKey, 0l);
	}
	
	/**
	 * A System.currentTimeMillis() value written by updateRtlNewBuyerShownDate(), or 0 when never
	 * written or prefs is null.
	 */
	public Long getRtlNewBuyerShownDate() {
		return (prefs != null) ? prefs.getLong(rtlNewBuyerShownDateKey, 0) : Long.valueOf(0l);
	}
	
	public void updateRtlNewBuyerShownDate() {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(rtlNewBuyerShownDateKey, System.currentTimeMillis());
			editor.commit();
		}
	}
	
	public Long getAbandonNewBuyerShownDate() {
		return (prefs != null) ? prefs.getLong(abandonNewBuyerShownDateKey, 0) : Long.valueOf(0l);
	}
	
	public void updateAbandonNewBuyerShownDate() {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(abandonNewBuyerShownDateKey, System.currentTimeMillis());
			editor.commit();
		}
	}
	
	public int getAbandonNewBuyerShownCount() {
		return (prefs != null) ? prefs.getInt(abandonNewBuyerShownCountKey, 0) : 0;
	}
	
	/**
	 * Reads the stored count and writes it plus one: 0 becomes 1, 1 becomes 2.
	 */
	public void incrementAbandonNewBuyerShownCount() {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			
			int abandonNewBuyerShownCount = prefs.getInt(abandonNewBuyerShownCountKey, 0);
			editor.putInt(abandonNewBuyerShownCountKey, ++abandonNewBuyerShownCount);
			editor.commit();
		}
	}
	
	/**
	 * Stores the current app session count, so the stored value names the app session that last
	 * called this.
	 */
	public void saveSilverScratcherSession() {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(silverScratcherPopupSessionKey, getAppSessionCount());
			editor.commit();
		}
	}
	
	public long getSilverScratcherSession() {
		return (prefs != null) ? prefs.getLong(silverScratcherPopupSessionKey, 0) : 0l;
	}
	
	public void setShouldAutoBuyInForMax(boolean shouldAutoBuyIn) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(shouldAutoBuyInForMaxKey, shouldAutoBuyIn);
			editor.commit();
		}
	}
	
	public boolean shouldAutoBuyInForMax() {
		return (prefs != null) ? prefs.getBoolean(shouldAutoBuyInForMaxKey, false) : false;
	}
	
	/**
	 * Tells an explicit false apart from never set, which shouldAutoBuyInForMax() cannot, since
	 * both give false. Reads prefs without a null check, so init() must have run since the last
	 * logout.
	 */
	public boolean hasAutoBuyInSetting() {
		return prefs.contains(shouldAutoBuyInForMaxKey);
	}
	
	/**
	 * Returns whether the client believes its backgrounded
	 * @return true if backgrounded
	 */
	public boolean isBackgrounded() {
		return backgrounded;
	}
	
	public void setBackgrounded(boolean backgrounded) {
		this.backgrounded = backgrounded;
	}
	
	public boolean isSyncPending() {
		return syncPending;
	}
	
	public void setSyncPending(boolean pending) {
		syncPending = pending;
	}
	
	public long getLastSmartfoxTime() {
		return lastSmartfoxTime;
	}
	
	public void setLastSmartfoxTime(long last) {
		lastSmartfoxTime = last;
	}
	
	public String getPendingMessage() {
		return pendingMessage;
	}
	
	public void setPendingMessage(String message) {
		pendingMessage = message;
	}
	
	public DailyDripInfo getDailyDrip() {
		if (dailyDrip == null) {
			dailyDrip = new DailyDripInfo();
		}
		return dailyDrip;
	}
	
	public void setDailyDrip(DailyDripInfo dailyDrip) {
		this.dailyDrip = dailyDrip;
	}
	
	public long getLastSynced() {
		return lastSynced;
	}
	
	public void setLastSynced(long lastSynced) {
		this.lastSynced = lastSynced;
	}
	
	/**
	 * Static and written straight to the file; getBackgroundUnixTime() returns -1 when nothing was
	 * stored.
	 */
	public static void setBackgroundUnixTime(long time) {
		SharedPreferences.Editor editor = LivePokerApplication.getContext()
			.getSharedPreferences(devicePrefsName, 0).edit();
		editor.putLong(backgroundUnixTimeKey, time);
		editor.commit();
	}
	
	public static long getBackgroundUnixTime() {
		return LivePokerApplication.getContext()
			.getSharedPreferences(devicePrefsName, 0).getLong(backgroundUnixTimeKey, -1);
	}
	
	/**
	 * The key is the tag plus "_glow status", e.g. tag "lobby" gives "lobby_glow status".
	 * getGlowStatus() returns null for a tag never stored.
	 */
	public static void setGlowStatus(String tag, String status) {
		SharedPreferences.Editor editor = LivePokerApplication.getContext()
			.getSharedPreferences(devicePrefsName, 0).edit();
		editor.putString(tag + Device.glowStatusSuffix, status);
		editor.commit();
	}
	
	public static String getGlowStatus(String tag) {
		return LivePokerApplication.getContext()
			.getSharedPreferences(devicePrefsName, 0).getString(tag + Device.glowStatusSuffix, null);
	}
	private static final String glowStatusSuffix = "_glow status";
	
	/**
	 * Hash of the device id
	 * @return non-positive hash id
	 */
	public String getNegativeHashId() {
		// Positive hash codes are negated; zero and negatives are kept. 12345 gives "-12345" and 0
		// gives "0". With no device id, 1 is used and "-1" is returned. Integer.MIN_VALUE is
		// already negative and passes through unchanged.
		int id = (getDeviceId() != null) 
				? getDeviceId().hashCode()
				: 1;
		/* keep negative */
		id = (id > 0)
				? id * -1
				: id;
		return Integer.toString(id);
	}
	
	// returns true if application is available on device. false if not.
	public static boolean isAppInstalled(String packageName, PackageManager pm) {
		boolean installed = false;
		
		if(packageName != null && pm != null) {
		   try {
		          pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		          installed = true;
		   } catch (PackageManager.NameNotFoundException e) {
		          installed = false;
		   }
		} else {
			AppLog.logError(logTag, "isAppInstalled Invalid params. packagename=" + packageName + ", packageManager=" + pm);
			installed = false;
		}
		
		return installed;
	}
	
	/**
	 * Starts the package's launcher activity. Returns false when the package has no launch intent
	 * or an argument is null. Exceptions from startActivity are not caught here.
	 */
	public static boolean openExternalApp(Context context, String packageName) {
		boolean success = false;
		
		if(context != null && packageName != null) {
			PackageManager pm = context.getPackageManager();
			Intent intent = pm.getLaunchIntentForPackage(packageName);
					
			if (intent == null) {
				AppLog.logError(logTag, "Error getting launch intent");
			} else {
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				context.startActivity(intent);
				success = true;
			}	
		} else {
			AppLog.logError(logTag, "openExternalApp Invalid params. context=" + context + ", packageName=" + packageName);
		}
		
		return success;
	}
	
	/**
	 * Shared by init() and the static helpers, so both work on the same file.
	 */
	public static final String devicePrefsName = "LivePokerDevicePreferences";
	/**
	 * Initialization-on-demand holder: the instance is created when getInstance() first touches
	 * this class.
	 */
	private static class DeviceHolder {
		static final Device instance = new Device();
	}
}
