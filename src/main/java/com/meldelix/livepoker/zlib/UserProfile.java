/*
 * Holds the signed-in player's identity, server addresses and per-session state, built from a
 * guest, a secured guest or a login JSON object. The identity fields decide the keys handed out:
 * getServerKey joins snid with the id, while getSitNGoKey and getHostKey join sfxSnid with it,
 * each using a default when unset. The read*Info methods store connection details as strings with
 * placeholder defaults, and the port getters parse them on demand. readHostInfo must therefore run
 * before startOnlineFriends, or the null port fails to parse and no controller is created.
 * Purchases, incentives, counts and one-on-one stats live in maps and caches that callers fill,
 * and the PlayerStats object supplies the server id whenever no active one is set.
 */
package com.meldelix.livepoker.zlib;

import com.meldelix.livepoker.HttpEndpoint;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.guest.Guest;
import com.meldelix.livepoker.guest.SecuredGuest;
import com.meldelix.livepoker.oneonone.controller.OOONotificationListener;
import com.meldelix.livepoker.onlinefriends.FriendRoom;
import com.meldelix.livepoker.onlinefriends.OnlineFriend;
import com.meldelix.livepoker.onlinefriends.OnlineFriendsController;
import com.meldelix.livepoker.onlinefriends.OnlineFriendsListener;
import com.meldelix.livepoker.payments.PurchaseItem;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BoundedLruCache;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StateException;

public class UserProfile {

	static public final int KIND_ONE = 1;
	static public final int KIND_TWENTY_FOUR = 24;
	static public final int KIND_TWENTY_NINE = 29;
	static public final int KIND_THIRTY_TWO = 32;
	

	private static final String LOG_TAG = "ZUser";

	private static final Integer DEFAULT_SERVER_ID = 1;
	private static final Integer DEFAULT_SECONDARY_ID = 18;
	/**
	 * Created lazily by getStats, so it is never null when read through that getter; setStats can
	 * replace it.
	 */
	private volatile PlayerStats stats;
	private double balance;
	/**
	 * Null until readCounts runs; each call to readCounts replaces the whole map.
	 */
	private HashMap<Integer, Integer> countsById;
	private ShootoutData session;
	private TournamentData profileData;
	private String id;
	private String name;
	private String hash;
	private String serverHost;
	private String serverPort;
	private String sitNGoHost;
	private String sitNGoPort;
	private String hostName;
	private String hostPort;
	private String hostHash;
	/**
	 * Filled by readServerInfo or setCountId, and returned by getServerPort.
	 */
	private int serverId;
	private int sitNGoId;
	/**
	 * Both null and zero count as unset, in which case getActiveServerId falls back to the stats
	 * user id.
	 */
	private Integer activeServerId;
	private boolean sitNGoAuto;
	private Integer snid;
	private Integer sfxSnid;
	private Long chipLimit;
	private long createdTime;	
	private boolean meterEnabled = false;
	private boolean loggedIn;
	private boolean hasSnid;
	private boolean adFlag = false;
	private boolean flagged;
	private volatile boolean refreshing;
	private URL pictureUrl;
	private volatile com.meldelix.livepoker.oneonone.data.PlayerStats cachedStats;
	/**
	 * Keyed by strings such as those built by gameIdKey; created with a bound of 50.
	 */
	private BoundedLruCache<String, com.meldelix.livepoker.oneonone.data.PlayerStats> statsCache = new BoundedLruCache<String, com.meldelix.livepoker.oneonone.data.PlayerStats>(50);
	private com.meldelix.livepoker.oneonone.data.GameList gameState;
	/**
	 * Keyed by each item's amount; see addPurchaseItem.
	 */
	private HashMap<Integer, PurchaseItem> purchaseItems = new HashMap<Integer, PurchaseItem>();
	/**
	 * Keyed by each incentive's type value; see addIncentive.
	 */
	private HashMap<Integer, ZIncentive> incentives = new HashMap<Integer, ZIncentive>();

	private List<BuddyNotify> friendList;

	private OOONotificationListener oooListener;
	
	/**
	 * Handles connection to On-Line Friends.
	 */
	private OnlineFriendsController onlineFriendsController;

	/**
	 * Static, so a single timestamp is shared by every profile instance.
	 */
	private static long profileLastUpdated;
	
	private com.meldelix.livepoker.happyhours.HappyHourData happyHours = new com.meldelix.livepoker.happyhours.HappyHourData();
	
	/**
	 * Builds a logged-in profile from a guest. The guest's snid must be a numeric string, or
	 * parseInt throws. meterEnabled starts true only when the guest's created flag is 1. The user
	 * id preference is written after snid is set, so it holds the snid-based key. The picture URL
	 * is looked up last, from pending requests, using the avatar id as the active server id.
	 */
	public UserProfile(Guest guest) {
		this.name = guest.getName();
		this.id = guest.getUid();
		this.hash = guest.getHash();
		resetCreatedTime();
		snid = Integer.parseInt(guest.getSnid());
		activeServerId = guest.getAvatar();

		loadFriendList(guest.getJson());
		
		this.chipLimit = guest.getChipLimit();
		if ( guest.getCreated() == 1 ) {
			this.meterEnabled = true;
		}
		Device.getInstance().setUserIdPref(this.getServerKey());
		Device.getInstance().setPlayerName(name);
		
		loggedIn = true;
		hasSnid = guest.isSecured();
		refreshPictureUrl();

	}
	
	/**
	 * Builds a profile that is not yet logged in from a login response, which must contain a
	 * "user" object and a "hash"; any missing key becomes a StateException. A malformed picture
	 * URL is printed and leaves pictureUrl null without aborting the constructor. Without the ad
	 * flag, both snids are fixed at 1.
	 */
	public UserProfile(JSONObject facebook, boolean adFlag) {

		try {
			/* Parse server data */
			JSONObject user = facebook.getJSONObject("user"); //$NON-NLS-1$
			name = PokerUtil.unescapeHtml(user.getString("first_name")); //$NON-NLS-1$
			id = user.getString("id"); //$NON-NLS-1$
			try {
				pictureUrl = new URL (user.getString("picture")); //$NON-NLS-1$
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			hash = facebook.getString("hash"); //$NON-NLS-1$
			resetCreatedTime();
			loadFriendList(facebook);
			Device.getInstance().setPlayerName(name);
			loggedIn = false;
			this.adFlag = adFlag;
			if (adFlag) {
				sfxSnid = user.getInt("sfxsnid"); //$NON-NLS-1$
				snid = user.getInt("snid"); //$NON-NLS-1$
			} else {
				sfxSnid = 1;
				snid = 1;
			}
			// snid is set by now, so the stored key uses it, e.g. "1:12345".
			Device.getInstance().setUserIdPref(this.getServerKey());
		} catch (JSONException e) {
			throw new StateException(e);
		}
	}

	public static void setProfileLastUpdated(long updatedTime) {
		AppLog.logDebug(LOG_TAG, "In setUserProfileLastUpdated");
		profileLastUpdated = updatedTime;
	}

	public static long getProfileLastUpdated() {
		return profileLastUpdated;
	}

	/**
	 * Runs the guest constructor first, then replaces the picture URL chosen there with the
	 * secured guest's own. It then searches pending requests for an endpoint with exactly that
	 * URL. The first match's token, parsed as an integer, becomes the active server id and is
	 * mirrored into the stats. A malformed picture URL is printed and skips the search.
	 */
	public UserProfile(SecuredGuest securedGuest) {
		this((Guest) securedGuest);
		try {
			sfxSnid = Integer.parseInt(securedGuest.getSfxSnid());	
			pictureUrl = new URL (securedGuest.getPicture());
			if(Device.getInstance().getPokerService() != null)
			{
				Vector<HttpEndpoint> endpoints = Device.getInstance().getPokerService().getPendingRequests();
				for (int i=0; i < endpoints.size(); i++) {
					HttpEndpoint endpointCurrent = endpoints.elementAt(i);
					if (endpointCurrent.getUrl() != null && endpointCurrent.getToken() != null) {
						if (endpointCurrent.getUrl().equals(pictureUrl)) {
							activeServerId = Integer.parseInt(endpointCurrent.getToken());
							getStats().setUserId(activeServerId);
							break;
						}
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * A null source sets the list to null, not to an empty list.
	 */
	public void loadFriendList(JSONObject from) {
		if(null == from)
			friendList = null;
		else
			friendList = BuddyNotify.parseCustomNotifies(from);
	}
	
	public List<BuddyNotify> getFriendList() {
		return friendList;
	}
	
	public void setStats (PlayerStats playerStats) {
		this.stats = playerStats;
	}
	
	/**
	 * Creates an empty PlayerStats on first use, so getActiveServerId and setServerId always have
	 * a user id slot to read or write.
	 */
	public PlayerStats getStats () {
		if (stats == null) {
			stats = new PlayerStats (this);
		}
		
		return stats;
	}
	
	public PurchaseItem getPurchaseItem(Integer itemType) {
		PurchaseItem returnValue = purchaseItems.get(itemType);
		return returnValue;
	}

	public HashMap<Integer, PurchaseItem> getPurchaseItems() {
		return purchaseItems;
	}

	/**
	 * True only when the entry stored under key 1 exists and has VALID status. Entries are stored
	 * by addPurchaseItem under the item's amount.
	 */
	public boolean hasHandStrengthMeter() {
		PurchaseItem item = purchaseItems.get(1);
		AppLog.logVerbose(LOG_TAG, "hasHandStrengthMeter");
		if (item == null || item.getStatus() != PurchaseItem.ItemStatus.VALID) {
			return false;
		}
		else {
			AppLog.logDebug(LOG_TAG, "Has hand strength meter");
			return true;
		}
	}
	
	/**
	 * Same test as hasHandStrengthMeter, applied to the entry under key 4.
	 */
	public boolean hasFast5SitNGo() {
		PurchaseItem item = purchaseItems.get(4);
		AppLog.logVerbose(LOG_TAG, "hasFast5SitNGo");
		if (item == null || item.getStatus() != PurchaseItem.ItemStatus.VALID) {
			return false;
		}
		else {
			AppLog.logDebug(LOG_TAG, "Has purchased fast 5 sit-n-go tables");
			return true;
		}
	}
	/**
	 * Null is ignored, and a later item with the same amount replaces the earlier one.
	 */
	public void addPurchaseItem(PurchaseItem purchaseItem) {
		if (purchaseItem != null) {
			int key = purchaseItem.getAmount();
			purchaseItems.put(key, purchaseItem);
		}
	}

	public void setPurchaseItems(HashMap<Integer, PurchaseItem> items) {
		this.purchaseItems = items;
	}

	public HashMap<Integer, ZIncentive> getIncentives(){
		return incentives;
	}

	public boolean lacksHomeButtonIncentive() {
		ZIncentive zIncentiveHomeButton = incentives.get(ZIncentive.IncentiveType.INCENTIVE_TYPE_HOME_BUTTON.getValue());
		return null == zIncentiveHomeButton;
	}

	public boolean lacksHsmIncentive() {
		ZIncentive zIncentiveHsm = incentives.get(ZIncentive.IncentiveType.INCENTIVE_TYPE_HSM.getValue());
		// Reports false on tablet devices even when the incentive is absent.
		return null == zIncentiveHsm && !TabletHelper.isTabletDevice();
	}
	
	public boolean lacksSlotXpromoIncentive() {
		ZIncentive zIncentiveSlotXPromo = incentives.get(ZIncentive.IncentiveType.INCENTIVE_TYPE_SLOT_XPROMO.getValue());
		return null == zIncentiveSlotXPromo;
	}
	
	/**
	 * Null is ignored, and a later incentive of the same type replaces the earlier one.
	 */
	public void addIncentive(ZIncentive incentive) {
		if (null != incentive) {
			int key = incentive.getType();
			incentives.put(key, incentive);
		}
	}

	public Long getCreatedTime() {
		return chipLimit;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public boolean hasSnidFlag() {
		return hasSnid;
	}

	public boolean isMeterEnabled() {
		return meterEnabled;
	}
	
	public void setMeterEnabled(boolean enabled) {
		this.meterEnabled = enabled;
	}
	
	/**
	 * Does nothing when there is no active server id, counting the stats fallback, or when there
	 * is no poker service.
	 */
	public void refreshPictureUrl() {
		if (null == getActiveServerId() || Device.getInstance().getPokerService() == null) {
			return;
		}
		Vector<HttpEndpoint> endpoints = Device.getInstance().getPokerService().getPendingRequests();
		for (int i=0; i < endpoints.size(); i++) {
			HttpEndpoint endpointCurrent = endpoints.elementAt(i);
			// Takes the URL of the first pending request whose name or token equals the id as
			// text; for example, id 42 matches name "42".
			if  ((endpointCurrent.getName() != null && endpointCurrent.getName().equals(getActiveServerId().toString()))
					|| (endpointCurrent.getToken() != null && endpointCurrent.getToken().equals(getActiveServerId().toString()))) {
				pictureUrl = endpointCurrent.getUrl();

				// On tablets every "_s" in the URL becomes "_l", so ".../pic_s.jpg" becomes
				// ".../pic_l.jpg". If the rewritten text is not a valid URL, the unmodified URL
				// already assigned is kept.
				if (TabletHelper.isTabletDevice()) {
					String picUrl = endpointCurrent.getUrl().toString();
					if (picUrl.contains("_s")) { //$NON-NLS-1$
						picUrl = picUrl.replace("_s", "_l"); //$NON-NLS-1$ //$NON-NLS-2$
						try {
							pictureUrl = new URL(picUrl);
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Updates the id in both places that getActiveServerId reads, then reloads the picture for
	 * that id.
	 */
	public void setServerId(Integer serverId) {
		this.activeServerId = serverId;
		this.getStats().setUserId(serverId);
		refreshPictureUrl();
	}

	/**
	 * Missing keys fall back to "error", -1 and "0", so getServerPortNumber still parses 0 when no
	 * port was sent.
	 */
	public void readServerInfo(JSONObject server) {
		serverHost = server.optString("server", "error"); //$NON-NLS-1$ //$NON-NLS-2$
		serverId = server.optInt("serverID", -1); //$NON-NLS-1$
		serverPort = server.optString("port", "0"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void readSitNGoInfo(JSONObject sitNGo) {
		sitNGoHost = sitNGo.optString("sitNGoServer", "error"); //$NON-NLS-1$ //$NON-NLS-2$
		sitNGoId = sitNGo.optInt("sitNGoID", -1); //$NON-NLS-1$
		sitNGoPort = sitNGo.optString("sitNGoPort", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		// Auto mode is on only when the value is exactly 1; an absent key gives -1, which means
		// off.
		sitNGoAuto = (sitNGo.optInt("sitNGoAuto", -1)==1)?true:false; //$NON-NLS-1$
	}
	
	public void readHostInfo(JSONObject host) {
		hostName = host.optString("host", "error"); //$NON-NLS-1$ //$NON-NLS-2$
		hostPort = host.optString("port", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		hostHash = host.optString("hash", "error:error"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Uses snid, or 1 when snid is null; for example, snid 3 and id "777" give "3:777".
	 */
	public String getServerKey() {
		return getDefaultServerId() + ":" + id; //$NON-NLS-1$
	}
	
	/**
	 * Uses sfxSnid or 18, so it returns the same string as getHostKey.
	 */
	public String getSitNGoKey() {
		return getSecondaryId() + ":" + id; //$NON-NLS-1$
	}

	/**
	 * Defined as getSnid + ":" + id
	 * @return {@link String} represents the host key
	 */
	public String getHostKey() {
		// A null sfxSnid falls back to DEFAULT_SECONDARY_ID.
		return getSnid() + ":" + id; //$NON-NLS-1$
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}

	public URL getPictureUrl() {
		return pictureUrl;
	}
	
	public String getHash() {
		return hash;
	}
	
	public void setHash(String hash) {
		this.hash = hash;
	}
	
	/**
	 * Null and 0 both fall back to the stats user id, which may itself be null.
	 */
	public Integer getActiveServerId() {
		if (activeServerId == null  || activeServerId == 0) {
			return getStats().getUserId();
		}
		return activeServerId;
	}
	
	public boolean isOnlineFriendsActive() {
		boolean rv = false;

		if (null != onlineFriendsController) {
			rv = onlineFriendsController.isConnected();
		}

		return rv;
	}

	/**
	 * Any failure, including a null or unparsable host port, is logged and leaves the previous
	 * controller in place.
	 */
	public void startOnlineFriends(final OnlineFriendsListener listener) {
		try {
			onlineFriendsController = 
				new OnlineFriendsController(
						getHostName(),
						getHostPortNumber(),
						listener);
		} catch (Exception e) {
			AppLog.logError(LOG_TAG, "Error creating OnlineFriendsController", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Closes and clears the controller, so isOnlineFriendsActive reports false afterwards.
	 */
	public void stopOnlineFriends() {
		if (null != onlineFriendsController) {
			onlineFriendsController.close();
			onlineFriendsController = null;
		}
	}

	public boolean getSnidAuto() {
		return sitNGoAuto;
	}
	
	public int getServerPort() {
		return serverId;
	}
	
	public int getSitNGoId() {
		return sitNGoId;
	}
	
	public String getServerHost() {
		return serverHost;
	}
	
	public int getServerPortNumber() {
		// Throws NumberFormatException if the stored port is not numeric, or is still null because
		// neither readServerInfo nor setServerPort has run.
		return Integer.parseInt(serverPort);
	}
	
	public String getSitNGoHost() {
		return sitNGoHost;
	}
	
	public int getSitNGoPortNumber() {
		return Integer.parseInt(sitNGoPort);
	}

	public String getHostName() {
		return hostName;
	}
	
	public int getHostPortNumber() {
		return Integer.valueOf(hostPort);
	}

	public String getHostHash() {
		return hostHash;
	}
	
	public int getPlatformId() {
		return 1;
	}
	
	public String getPlatformName() {
		return "iPhone"; //$NON-NLS-1$
	}

	public int getDefaultServerId() {
		return (snid == null) ? DEFAULT_SERVER_ID : snid;
	}

	public int getSecondaryId() {
		return (sfxSnid == null) ? DEFAULT_SECONDARY_ID : sfxSnid;
	}

	public int getSnid() {
		// Computes the same value as getSecondaryId.
		return (sfxSnid == null) ? DEFAULT_SECONDARY_ID : sfxSnid;
	}

	public int getZero() {
		return 0;
	}

	public OnlineFriendsController getOnlineFriendsController() {
		return onlineFriendsController;
	}

	public void setOnlineFriendsController(OnlineFriendsController controller) {
		onlineFriendsController = controller;
	}
	
	public void setCountId(int countId) {
		serverId = countId ;
	}
	
	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}
	
	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}
	
	public void setSitNGoId(int sitNGoId) {
		this.sitNGoId = sitNGoId;
	}
	
	public void setSitNGoHost(String sitNGoHost) {
		this.sitNGoHost = sitNGoHost;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public HashMap<Integer, Integer> getCountsById() {
		return countsById;
	}	
	
	/**
	 * Replaces the map, then copies each entry with its key parsed as an integer; for example,
	 * {"3":5} gives 3=5. A non-numeric key stops the loop and keeps the entries read so far. A
	 * value that is not an integer raises StateException.
	 */
	public void readCounts(JSONObject counts) {
		countsById = new HashMap<Integer, Integer>();
		Iterator<String> keys = counts.keys();
		try {
				while (keys.hasNext()) {
					String key = keys.next();
					countsById.put(Integer.valueOf(key), counts.getInt(key));
				}
		} catch (final NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			throw new StateException(e);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ShootoutData getSession() {
		return session;
	}

	public void setSession(ShootoutData session) {
			this.session = session;
	}

	public TournamentData getProfileData() {
		return profileData;
	}
	
	public void setProfileData(TournamentData profileData) {
		this.profileData = profileData;
	}

	public long getCreatedTimeValue() {
		return createdTime;
	}
	
	public void resetCreatedTime() {
		// Stamps the current wall-clock time in milliseconds; both the guest and the JSON
		// constructors call this.
		createdTime = System.currentTimeMillis();
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double value) {
		this.balance = value;
	}
	
	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean flag) {
		this.flagged = flag;
	}

	public boolean isRefreshing() {
		return refreshing;
	}
	
	public void setRefreshing(boolean refresh) {
		this.refreshing = refresh;
	}
	
	public com.meldelix.livepoker.oneonone.data.GameList getGameState() {
		return gameState;
	}

	public void setGameState(com.meldelix.livepoker.oneonone.data.GameList gameState) {
		this.gameState = gameState;
	}
	
	public void setCachedStats(com.meldelix.livepoker.oneonone.data.PlayerStats stats) {
		cachedStats = stats;
	}
	
	public int getCachedGamesPlayed() {
		// This and the next two getters return 0 until setCachedStats supplies a value.
		return cachedStats == null ? 0 : cachedStats.getGamesPlayed();
	}
	
	public int getCachedGamesWon() {
		return cachedStats == null ? 0 : cachedStats.getGamesWon();
	}
	
	public long getCachedChipsWon() {
		return cachedStats == null ? 0 : cachedStats.getChipsWon();
	}
	
	public OOONotificationListener getOooListener() {
		return oooListener;
	}

	public void setOooListener(OOONotificationListener listener) {
		this.oooListener = listener;
	}
    
    /**
	 * Helper function to obtain a key for caching game state and stats with.
	 */
	public static String gameIdKey(String gameId) {
		// For example, game id "42" gives "gameId:42".
		return ("gameId:" + gameId); //$NON-NLS-1$
	}

    /**
	 * Caches stats under the given key.
	 * 
	 * @param statsKey
	 * @param stats
	 */
	public void cacheStats(String statsKey, com.meldelix.livepoker.oneonone.data.PlayerStats stats) {
		if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug(LOG_TAG, "Cached stats for key, " + statsKey);
		}
		statsCache.put(statsKey, stats);		
	}
	
	/**
	 * Stats cache lookup.
	 * @param statsKey
	 * @return the cached stats, or null if none
	 */
	public com.meldelix.livepoker.oneonone.data.PlayerStats getCachedStats(String statsKey) {
		com.meldelix.livepoker.oneonone.data.PlayerStats stats = statsCache.get(statsKey);
		if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug(LOG_TAG, "Get stats from cache for key, " + statsKey + ": " + (stats == null ? "not hit" : "hit"));
		}
		
		return stats;
	}
	
	
	
	public boolean isAdFlag()
	{
		return adFlag;
	}
	
	public void setAdFlag(boolean adFlag)
	{
		this.adFlag = adFlag;
	}

	public com.meldelix.livepoker.happyhours.HappyHourData getHappyHours() {
		return happyHours;
	}

	
	public void setHappyHours(JSONArray happyHours) {
		if (null != happyHours) {
			// A null array yields an empty HappyHourData rather than null, so getHappyHours never
			// returns null.
			this.happyHours = new com.meldelix.livepoker.happyhours.HappyHourData(happyHours);
		}
		else {
			this.happyHours = new com.meldelix.livepoker.happyhours.HappyHourData();
		}
	}

	/**
	 * Determine whether this is the same user.
	 * @param friend {@link OnlineFriend} 
	 * @return boolean
	 */
	public boolean isSameOnlineFriend(OnlineFriend friend) {
		// True only when there is a current room and the friend has a room. In addition, this
		// profile's serverId must equal the friend room's table id, and the current room's table
		// id must equal the friend room's seat count.
		boolean rv = false;

		// get the myroom tableinfo
		TableInfo roomInfo = Device.getInstance().getPokerService().getRoom();
		if (null != roomInfo) {
			int roomServerId = getServerPort();
			int roomSeats = roomInfo.getTableId();

			FriendRoom friendRoom = friend.getRoom();

			if (null != friendRoom) {
				// check to see if the room matches up with what is currently playing
				if (roomServerId == friendRoom.getTableId() &&
						roomSeats == friendRoom.getSeatCount()) {
					rv = true;
				}
			}
		}

		return rv;
	}
}
