/*
 * Client-side session service for a live poker game that also reaches a casino slots mode over a
 * SmartFox socket. The connectX methods pick a host and port and set gameType, then open the
 * socket either through SocketConnectTask or through the shared SmartFoxSendThread. onConnected
 * then fetches an auth hash if needed and sends the login, and the login result decides whether to
 * rejoin a room or show the lobby. Every outgoing command is formatted from a SmartFoxCommandType
 * template and queued on the send thread. Incoming data goes to LivePokerSmartFoxMessageHandler,
 * which calls back the LivePokerListener methods here, and most of those are forwarded to the
 * LivePokerGameContext listener. A background thread in run() pings the table and triggers a
 * guarded reconnect with backoff when a round trip goes unanswered.
 */
package com.meldelix.livepoker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.meldelix.casino.slots.CasinoSlotMachineActivity;
import com.meldelix.casino.slots.CasinoSlotsMachineLobbyCardView;
import com.meldelix.casino.slots.MachineId;
import com.meldelix.livepoker.application.AndroidIds;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.guest.SecuredGuestAuthRequest;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.payments.IabHelper;
import com.meldelix.livepoker.presentation.LivePokerGameActivity;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.smartfox.LivePokerSmartFoxMessageHandler;
import com.meldelix.livepoker.smartfox.SmartFoxClientSocket;
import com.meldelix.livepoker.smartfox.SmartFoxClientSocketListener;
import com.meldelix.livepoker.smartfox.SmartFoxCommandType;
import com.meldelix.livepoker.smartfox.SmartFoxSendThread;
import com.meldelix.livepoker.smartfox.SmartFoxTableSettings;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTable.NumberOfPlayers;
import com.meldelix.livepoker.zlib.ZTable.TableSpeed;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.ShootoutData;
import com.meldelix.livepoker.zlib.TournamentData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.util.UuidManager;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Milestone;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil.ZTrackTimeKey;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.Selector;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

import unnamed.CounterEventBuilder;
import unnamed.FacebookClient;
import unnamed.FbViralInfo;
import unnamed.HiLoPlayResult;
import unnamed.HiLoStatus;
import unnamed.Offer;
import unnamed.OfferGroup;
import unnamed.OfferManager;
import unnamed.PlayerHoleCards;
import unnamed.ProtocolException;

/**
 * One instance carries the connection, login and table state and is shared by three threads: the
 * caller's, the ping thread started by startPingThread, and whichever thread delivers socket
 * callbacks. Fields touched by the ping thread are either volatile or read through synchronized
 * accessors.
 */
public class LivePokerService implements LivePokerListener,
		SmartFoxClientSocketListener, Runnable {

	private static final String TAG = "LivePokerService";

	/**
	 * Sleep between ping loop passes when the reconnect experiment is off. When it is on, the
	 * experiment's own delay is used instead.
	 */
	private static final long PING_INTERVAL_MS = 10000L;

    /** Base number of milliseconds to wait before trying to reconnect.
     *  This is increased on subsequent reconnects (see reconnectCount). */
    private static final long RECONNECT_BASE_DELAY_MS = 1000L;

    /**
     * 20 minutes, that is 1,200,000 ms, measured from the session's created time. isHashValid
     * compares against this to decide whether onConnected can log in with the cached hash.
     */
    private static final long HASH_EXPIRATION_MS = 1000 * 60 * 20;

	/**
	 * Lobby profile of the current login, reloaded from the game session by each connectX method.
	 * It supplies the hash, the player keys and the shootout and tournament data. close sets it to
	 * null, so most senders that read it need a fresh connect first.
	 */
	UserProfile userSession;
	String serverAddress;
	int serverPort;
	/**
	 * Only closed and nulled in close. Nothing shown here opens it.
	 */
	Selector selector;
	Thread socketLoopThread;
	/**
	 * The active socket. onDataReceived ignores data from any other socket, and every send passes
	 * this reference to the send thread.
	 */
	SmartFoxClientSocket smartFoxConnection;
	private Thread serviceThread;
	private boolean joined;
    /**
     * Chooses the host and port in the connectX methods and the server name used by sendLogin.
     * close sets it to null, which makes sendFindRoom a no-op.
     */
    private GameType gameType;

	// flag of a logged in user (facebook or guest)
	private LoginInfo gameInfo;

	private ZTable table;
	/**
	 * Non-null only while seated in a table. onTableClosed clears it, and nearly every table
	 * command checks it and does nothing when it is null.
	 */
	private TableInfo room;
	/**
	 * The local player's seat entry. It is found by matching social id against the session key in
	 * onTableOpened and onPlayerJoined.
	 */
	private ZPlayer player; // poker player

	/**
	 * Weak references let the service point at screens without keeping them alive after Android
	 * destroys them. The getters return null both before a set and after collection.
	 */
	private WeakReference<LobbyActivity> lobbyActivityRef;
	private WeakReference<CasinoSlotMachineActivity> casinoSlotMachineActivityRef;
	private WeakReference<CasinoSlotsMachineLobbyCardView> slotsLobbyCardViewRef;
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;
	/**
	 * Stamped on every received frame, including frames from a stale socket that are then ignored.
	 */
	private long lastReceiveTime; // System.currentTimeMillis() format
	private long connectedTime;
	private long lastEventTime;
    /**
     * Number of reconnect attempts since the last onConnected or close. The retry checks in
     * onError, onStopped and handleConnectionError allow a new attempt only while it is below 4.
     */
    private volatile int reconnectCount;
    /**
     * Number of re-auth attempts after a failed login. onStarted retries while it is below 4, and
     * a successful login resets it to 0.
     */
    private volatile int oauthRetryCount;
    /**
     * Guard for a single pending reconnect request. It is set in claimReconnection and cleared by
     * onConnected, by onError on a ProtocolException and by handleConnectionError(false).
     */
    private volatile boolean inReconnection;
	private volatile long timeGoBackground = 0;
	/**
	 * Send time of the round trip still waiting for an answer, or 0 when none is pending. run()
	 * treats a non-zero value on its next pass as a lost reply.
	 */
	private long latestPing;
	private boolean allowPing;
	private boolean active;
	private int shootoutServerId;

	private Vector<HttpEndpoint> pendingRequests;
	private HiLoStatus rewardState;
	private HiLoPlayResult rewardInfo;
	private Bitmap avatar;
	private Bitmap background;
	private FbViralInfo gameSettings;


	private TableJoinRequest joinRequest;

    /**
     * Interrupting the previous thread ends its loop at the next sleep or loop check, so at most
     * one ping loop keeps running after this call. Calling it again restarts the loop with a fresh
     * thread.
     */
    public void startPingThread() {
        AppLog.logDebug(TAG, "In startPingThread");
        if (serviceThread != null) {
            try {
                serviceThread.interrupt();
            } catch (Exception e) {
                AppLog.logError(TAG, "Exception while interrupting the _serviceThread", e);
            }
        }
        serviceThread = new Thread(this);
        serviceThread.setName("LivePokerService Thread");
        try {
            serviceThread.start();
        } catch (Exception e) {
            AppLog.logError(TAG, "Exception caught in LivePokerService()", e);
        }
    }

	/**
	 * Field initializers run before this body, so started ends up true here even though its
	 * declaration says false. The message handler receives this service twice, presumably once in
	 * each of its two roles.
	 */
	public LivePokerService() {
		AppLog.logDebug(TAG, "***CREATED NEW LivePokerService INSTANCE***");
		this.joined = false;
		this.started = true;
		this.gameType = GameType.LOBBY;
		messageHandler = new LivePokerSmartFoxMessageHandler(this, this);

	}
	public void setActive(boolean isActive) {
		this.active = isActive;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Synchronized together with the other ping accessors so that the ping thread and the reply
	 * handler see one consistent latestPing and allowPing pair.
	 */
	public synchronized void setLatestPing(long pingTime) {
		this.latestPing = pingTime;
	}

	public FbViralInfo getGameSettings() {
		if (gameSettings == null) {
			gameSettings = new FbViralInfo();
		}
		return gameSettings;
	}

	public void setGameSettings(FbViralInfo gameSettings) {
		this.gameSettings = gameSettings;
	}

	/**
	 * Clearing latestPing stops a pending ping from being read as a missed reply later. Clearing
	 * allowPing stops run() from sending new round trips.
	 */
	public synchronized void turnOffPing() {
		latestPing = 0;
		allowPing = false;
		if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug(TAG, "In turnOffPing");
		}
	}

	/**
	 * Restarts pinging from a clean state: the next run() pass sends a round trip instead of
	 * treating an old timestamp as a timeout.
	 */
	public synchronized void turnOnPing() {
		latestPing = 0;
		allowPing = true;
		if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug(TAG, "In turnOnPing");
		}
	}

	public synchronized long getLatestPing() {
		return latestPing;
	}

	public synchronized void resetLatestPing() {
		latestPing = 0;
	}

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    /**
     * Private duplicate of isAllowPing used by the ping loop. Both read under the same lock.
     */
    private synchronized boolean readAllowPing() {
		return allowPing;
	}

	public synchronized boolean isAllowPing() {
		return allowPing;
	}

	/**
	 * Holds a time supplied by the caller. Nothing in this class reads it except the getter.
	 */
	public void setTimeGoBackground(long timeGoBackground){
		AppLog.logDebug(TAG, "###### setTimeGoBackground, "+timeGoBackground);
		this.timeGoBackground = timeGoBackground;
	}

	public void resetTimeGoBackground(){
		AppLog.logDebug(TAG, "###### resetTimeGoBackground()");
		this.timeGoBackground = 0;
	}

	public long getTimeGoBackground(){
		return timeGoBackground;
	}

	/**
	 * An open socket is closed first so that the new host and port take effect. setup true opens a
	 * new socket through SocketConnectTask, and false asks the shared send thread to connect. Any
	 * exception, including a missing game session, is sent to handleConnectionError(false), which
	 * also clears the reconnect guard.
	 */
	public void connectChallenge(boolean setup) {
		AppLog.logDebug(TAG, "***CONNECT CHALLENGE***");
		try {
			if (this.isConnected()) {
				disconnect();
			}
			userSession = Device.getInstance().getGameSession().getLobby();
			serverAddress = userSession.getServerHost();
			serverPort = userSession.getServerPortNumber();
			gameType = GameType.CHALLENGE;
			// Sets the url code on the shared CHALLENGE constant, so the change is seen by every
			// holder of GameType.CHALLENGE. getGameType re-applies it from the same flag on each
			// read.
			if (LivePokerGameActivity.noFullRoom) {
			    gameType.setUrlCode("playnow");
			}
			if (setup) {
			    connect();
			}
			else{
			    connectSmartFox();
			}
		} catch (Exception e) {
			AppLog.logError(TAG, "Exception thrown in connectChallenge()", e);
			handleConnectionError(false);
		}
	}

	/**
	 * Does not open a socket or change the host. It only switches the type so that sendLogin uses
	 * the casino server name on the current connection. The setup argument is not read.
	 */
	public void connectCasino(boolean setup) {
		AppLog.logDebug(TAG, "***CONNECT MeldelixCasino***");
		gameType = GameType.CASINO;
		sendLogin();
	}

	/**
	 * Same flow as connectChallenge, but the host and port come from the sit-and-go fields of the
	 * lobby profile.
	 */
	public void connectTournament(boolean setup) {
		AppLog.logDebug(TAG, "***CONNECT TOURNAMENT***");
		try {
			if (this.isConnected()) {
				disconnect();
			}
			this.userSession = Device.getInstance().getGameSession().getLobby();
			this.serverAddress = userSession.getSitNGoHost();
			this.serverPort = userSession.getSitNGoPortNumber();
			gameType = GameType.TOURNAMENT;
			if (setup) {
				connect();
			}
			else{
				connectSmartFox();
			}
		} catch (Exception e) {
			AppLog.logError(TAG, "Exception thrown in connectTournament()", e);
			handleConnectionError(false);
		}
	}

	/**
	 * Host and port are found through a count looked up by server id. An exact id uses its own
	 * count. Otherwise the first key above serverId in map iteration order is used, and if none is
	 * above it the last key visited is used. For example, with keys 1 and 5 and serverId 3, the
	 * count of key 5 is used, and with an empty map count stays 0. A missing JSON entry throws,
	 * and the catch below turns that into a connection error.
	 */
	public void connectShootout(int serverId, boolean setup) {
		AppLog.logDebug(TAG, "***CONNECT SHOOTOUT***");
		try {

			if (this.isConnected()) {
				disconnect();
			}
			this.userSession = Device.getInstance().getGameSession().getLobby();

			// Check for a shootout server matching serverId.
			//
			// if we have valid shootout server config we initialize _serverAddress and _serverPort,
			// otherwise, an exception will be thrown due to a null pointer that will be caught
			// in the try/catch block below.
			// without an exact match, try to find a larger server
			int count = 0;
			if (!this.userSession.getCountsById().containsKey(serverId)) {
				AppLog.logDebug(TAG, "Not exact shootout sever match, trying to find a larger server");
				Iterator<Integer> iterator = this.userSession.getCountsById().keySet().iterator();
				while (iterator.hasNext()) {
					int server = iterator.next();
					count = this.userSession.getCountsById().get(server);
					if (server > serverId) {
						AppLog.logDebug(TAG, "Found shootout server with value: " + server);
						break;
					}
				}
			}
			else {
				count = this.userSession.getCountsById().get(serverId);
			}
			// The count is turned into a string key, read from the profile JSON for the host and
			// from the lobby JSON for the port.
			this.serverAddress = Device.getInstance().getGameSession().getProfileJson().getString(String.valueOf(count));
			this.serverPort = Integer.valueOf(Device.getInstance().getGameSession().getLobbyJson().getString(String.valueOf(count)));
			gameType = GameType.SHOOTOUT;
			this.shootoutServerId = serverId;
			if (setup) {
				connect();
			}
			else{
				connectSmartFox();
			}
		} catch (Exception e) {
			AppLog.logError(TAG, "Exception thrown in connectShootout()", e);
			handleConnectionError(false);
		}
	}

	/**
	 * Connects through the shared send thread and does nothing when Device has none yet.
	 */
	public void connectSmartFox() {
		SmartFoxSendThread thread = Device.getInstance().getSendToSmartfoxThread();
		if (thread != null) {
			thread.connect();
		}
	}

	/**
	 * Socket setup runs on the background executor. Only a failure to submit the task lands in
	 * this catch, and later connect errors come back through the socket listener callbacks.
	 */
	public synchronized void connect() {
		AppLog.logDebug(TAG, " ****** connect() ****** ");
		try {
			BackgroundExecutor.execute(new SocketConnectTask(this));
		} catch (Exception e) {
			AppLog.logError(TAG, "Exception thrown in connect()", e);
			handleConnectionError(false);
		}
	}

	/**
	 * Backoff follows reconnectCount as it stands before the next attempt: counts 0 and 1 wait
	 * 1000 ms, 2 waits 2000 ms, and 3 or more wait 3000 ms. inReconnection makes this a single
	 * outstanding request. While it is true, further calls are dropped until onConnected, onError
	 * on a ProtocolException, or handleConnectionError(false) clears it.
	 */
	public void reconnectLater() {
		AppLog.logWarning(TAG, "reconnectLater()");
		// Delays as documented above: count 0 or 1 gives 1000 ms, 2 gives 2000 ms, 3 and above
		// give 3000 ms. The delay is computed before the guard, so a skipped call still reads the
		// count.
		long delay = RECONNECT_BASE_DELAY_MS;
		if (reconnectCount > 2) {
			delay = 3*1000L;
		} else if (reconnectCount > 1) {
			delay = 2*1000L;
		}
		if (!claimReconnection()){
			AppLog.logWarning(TAG, "###### Skipped reconnectLater because mIsInReconnection is true.");
		}
		else{
			AppLog.logDebug(TAG, "###### mIsInReconnecting is set to true in reconnectLater");
			SmartFoxSendThread thread = Device.getInstance().getSendToSmartfoxThread();
			if (thread != null) {
				thread.reconnectLater(delay);
			}
		}
	}

	/**
	 * Same single-request guard as reconnectLater, but the send thread is asked to reconnect with
	 * no delay.
	 */
	public void requestReconnect() {
		if (!claimReconnection()){
			AppLog.logWarning(TAG, "###### Skipped reconnect because mIsInReconnection is true.");
		}
		else{
			AppLog.logDebug(TAG, "###### mIsInReconnecting is set to true in reconnect");
			SmartFoxSendThread thread = Device.getInstance().getSendToSmartfoxThread();
			if (thread != null) {
				thread.reconnect();
			}
		}
	}

	/**
	 * Synchronized test-and-set, so the ping thread and socket callbacks cannot both claim the
	 * reconnect. Of two racing callers, exactly one gets true.
	 */
	private synchronized boolean claimReconnection() {
		if (inReconnection) {
			return false;
		}
		inReconnection = true;
		return true;
	}

	/**
	 * Each attempt raises reconnectCount before reconnecting. The retry checks elsewhere stop
	 * scheduling once it reaches 4, and only onConnected and close reset it. With no network,
	 * handleConnectionError(false) runs instead, which also clears inReconnection.
	 */
	public void reconnect() {
		if (!isNetworkAvailable()) {
			AppLog.logDebug(TAG, "No Network Available");
			handleConnectionError(false);
		} else {
			try {
				AppLog.logWarning(TAG, "***RECONNECTING***");
				// The count rises before the socket is reset, so the backoff and retry checks that
				// run after a failure already see this attempt.
				reconnectCount++;
				disconnectSmartFox();
				connectSmartFox();
			} catch (Exception e) {
				AppLog.logError(TAG, "Exception thrown in reconnect()", e);
				handleConnectionError(false);
			}
		}
	}

	public void disconnectSmartFox() {
		SmartFoxSendThread thread = Device.getInstance().getSendToSmartfoxThread();
		if (thread != null) {
			thread.disconnect();
		}
	}

	/**
	 * Closes the socket but keeps the reference and all session state. Only close() clears them.
	 */
	public void disconnect() {
		try {
			if (smartFoxConnection != null) {
				AppLog.logDebug(TAG, "***DISCONNECT***");
				smartFoxConnection.close();
			}
		} catch (IOException e) {
			AppLog.logError(TAG, "Exception thrown in disconnect()", e);
		}
	}

	public boolean isConnected() {
		return smartFoxConnection != null ? smartFoxConnection.isConnected() : false;
	}

	/**
	 * Full teardown of connection and session state. It interrupts both threads, closes the socket
	 * and selector, and resets the counters. serverPort -1 marks the address as unset. The
	 * selector is woken before it is closed so that any thread blocked in select returns.
	 */
	public void close() {
		try {
			AppLog.logDebug(TAG, "***CLOSE***");
			serverAddress = null;
			serverPort = -1;
			if (socketLoopThread != null) {
				try {
					socketLoopThread.interrupt();
				} catch (Exception e) {
					AppLog.logWarning(TAG, "Exception while interrupting the socketLoopThread");
				}
			}
			socketLoopThread = null;
			if (this.serviceThread != null) {
			    try {
			        this.serviceThread.interrupt();
			    } catch (Exception e) {
			        AppLog.logError(TAG, "Exception while interrupting the _serviceThread", e);
			    }
			}

			if (smartFoxConnection != null && smartFoxConnection.isConnected()) {
				// TODO: do we need to do anything for Quit game message here???
				smartFoxConnection.close();
			}
			smartFoxConnection = null;

			// An IOException from either close jumps to the catch below, and the field resets
			// after that point are then skipped.
			if (selector != null && selector.isOpen()) {
				selector.wakeup();
				selector.close();
			}
			selector = null;
			userSession = null;
			gameInfo = null;
			table = null;
			room = null;
			player = null;
			gameType = null;
			joined = false;

			connectivityManager = null;
			networkInfo = null;
			lastReceiveTime = 0;
			connectedTime = 0;
			lastEventTime = 0;
			reconnectCount = 0;
			oauthRetryCount = 0;
		} catch (IOException e) {
			AppLog.logError(TAG, "IOException thrown in close()", e);
		}
	}

	public boolean isNotInRoom() {
		return room == null;
	}

	public void setJoined(boolean value) {
		this.joined = value;
	}

	public boolean isJoined() {
		return this.joined;
	}

	/**
	 * For CHALLENGE the url code is rewritten from LivePokerGameActivity.noFullRoom on every call:
	 * "playnow" when it is set, "holdem" otherwise. Other types are returned untouched. gameType
	 * can be null after close.
	 */
	public GameType getGameType() {
		if (gameType == GameType.CHALLENGE) {
		    if (LivePokerGameActivity.noFullRoom) {
		        gameType.setUrlCode("playnow");
		    } else {
		        gameType.setUrlCode("holdem");
		    }
		}

		return gameType;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	/**
	 * Login information received when logged in to SmartFox.
	 */
	public LoginInfo getGameInfo() {
		return gameInfo;
	}

	public ZTable getTable() {
		return table;
	}

	public TableInfo getRoom() {
		return room;
	}

	public void setRoom(TableInfo room) {
		this.room = room;
	}

	public ZPlayer getPlayer() {
		return player;
	}

	public void resetPlayer() {
		AppLog.logDebug(TAG, "In resetPlayer");
		this.player = null;
	}

	public void sendGetUserInfo() {
		String message = SmartFoxCommandType.GET_USER_INFO.toString();
		sendThroughSmartFox(smartFoxConnection, message);
	}

	public long getLastReceiveTime() {
    	return lastReceiveTime;
    }

	public long getConnectedTime() {
		return connectedTime;
	}

	public long getLastEventTime() {
		return lastEventTime;
	}

	public int getShootoutServerId() {
		return shootoutServerId;
	}

	public void setShootoutServerId(int shootoutServerId) {
		this.shootoutServerId = shootoutServerId;
	}

	public int getShootoutRound() {
		ShootoutData state = userSession != null ? userSession.getSession() : null;
		return state != null && state.getRound() != null ? state.getRound().intValue() : 0;
	}

	public TournamentData getTournamentInfo() {
		return userSession != null ? userSession.getProfileData() : null;
	}

	/**
	 * The login timer only starts on the first login, matching trackLoginResult, which only stops
	 * it while firstLogin holds. If the server name or the tournament JSON is missing, nothing is
	 * sent and no error is raised. The message carries the server name, the URL-encoded tournament
	 * JSON and the session hash, so userSession must be set.
	 */
	final void sendLogin() {
		if (firstLogin) {
			ZTrackUtil.start(ZTrackUtil.ZTrackTimeKey.SMARTFOX_LOGIN);
		}
		String hash = null;
		String server = getGameType().getServerName();
		SessionData session = Device.getInstance().getGameSession();
		if (session != null) {
			JSONObject tournament = session.getTournamentJson();
			if (tournament != null) {
				hash = tournament.toString();
			}
		}
		if (server == null || hash == null) {
			return;
		}
		String message = String.format(SmartFoxCommandType.LOGIN.toString(), server,
				UrlHelper.urlEncode(hash), userSession.getHash());
		sendThroughSmartFox(smartFoxConnection, message);
	}

	public void sendLogout() {
		AppLog.logDebug(TAG, "*****logout******");
		String message = String.format(SmartFoxCommandType.LOGOUT.toString());
		sendThroughSmartFox(smartFoxConnection, message);
	}

	/**
	 * Does nothing while a room is already held. Otherwise it tries, in order: the login's rejoin
	 * room, but only for CHALLENGE or TOURNAMENT; then the last shootout room, only when its id is
	 * positive and the type is SHOOTOUT; and finally a new five-seat room sized by
	 * computeJoinAmount.
	 */
	public void joinOrRejoinRoom() {
		if (room == null) {
			if (gameInfo != null && gameInfo.hasRejoinRoom() &&
					(GameType.CHALLENGE.equals(gameType) || GameType.TOURNAMENT.equals(gameType))) {
				AppLog.logDebug(TAG, "rejoining to room");
				joinRoom(gameInfo.getRejoinRoom());
			}
			else if (Device.getInstance().getLastShootoutRoomId() > 0 && GameType.SHOOTOUT.equals(gameType)) {
				joinRoom(Device.getInstance().getLastShootoutRoomId());
			}
			else {
				AppLog.logDebug(TAG, "joining to a new room");
				findRoom(computeJoinAmount());
			}
		}
	}

	public void joinCasinoRoom(String roomName) {
		String message = String.format(SmartFoxCommandType.JOIN_CASION_ROOM.toString(), roomName, roomName);
		sendThroughSmartFox(smartFoxConnection, message);
	}

	public void joinSlotsGame(String roomName, MachineId machineId) {
		AppLog.logDebug(TAG, "*****joinSlotsGame******");
		String message = String.format(SmartFoxCommandType.JOIN_SLOTS_GAME.toString(), roomName, machineId.getValue());
		sendThroughSmartFox(smartFoxConnection, message);
	}

	/*
	 * Join amount: the player's chips scaled by the play-now buy-in factor (balance).
	 */
	private double computeJoinAmount() {
		return (getBuyInAmount() * userSession.getBalance());
	}

	/**
	 * Prefers the seated player's balance, falls back to the login points and then to 0. A 0
	 * buy-in makes the join amount 0 as well.
	 */
	private long getBuyInAmount() {
		if (player != null) {
			return player.getBalance();
		} else if (gameInfo != null) {
			return gameInfo.getPoints();
		}
		return 0;
	}

	public void sendGetShootoutConfig() {
		String message = SmartFoxCommandType.GET_SHOOTOUT_CONFIG.toString();
		sendThroughSmartFox(smartFoxConnection, message);
	}

	public void sendGetShootoutState() {
		String message = SmartFoxCommandType.GET_SHOOTOUT_STATE.toString();
		sendThroughSmartFox(smartFoxConnection, message);
	}

	/**
	 * A null table speed becomes FAST. The table is stored only after the request is queued, so
	 * getTable shows the requested table before the server answers.
	 */
	public void joinTable(ZTable table) {
		sendFindRoom(table.getSize(), table.getBuyIn(), table.getSmallBlind(),
				table.getBigBlind(), table.getSpeed() != null ? table.getSpeed() : ZTable.TableSpeed.FAST);
		this.table = table;
	}

	protected void findRoom(double chips) {
		// Uses five seats and FAST speed, and passes -1 for both blinds.
		sendFindRoom(ZTable.NumberOfPlayers.FIVE.getPlayerCount(), chips, -1, -1, ZTable.TableSpeed.FAST);
	}

	/**
	 * The auto-join count from notifications is read and then reset to 0, so it goes out with only
	 * one find request. For example, 3 pending is sent once and the next call sends 0. chips is
	 * cast to long: 1500.9 becomes 1500. Nothing is sent while gameType is null.
	 */
	public void sendFindRoom(int playerSize, double chips, long smallblind, long bigblind, ZTable.TableSpeed ts) {
		if (getGameType() != null) {
			int unClaimedCount = 0;
			if (Device.getInstance().getGameSession() != null &&
					Device.getInstance().getGameSession().getNotifications() != null) {
				// retrieve unclaimed count
				unClaimedCount = Device.getInstance().getGameSession()
						.getNotifications().getAutoJoin();
				// set unclaimed count to zero
				Device.getInstance().getGameSession().getNotifications().setAutoJoin(0);
			}
			ZTrackUtil.start(ZTrackUtil.ZTrackTimeKey.SMARTFOX_CONNECT);
			String message = String.format(SmartFoxCommandType.FIND_ROOM.toString(),
					playerSize, smallblind, bigblind, (long) chips, getGameType().toString(), unClaimedCount, ts.toString());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	/**
	 * Sends a request to join a live table.
	 */
	public void sendHyperLiveJoinRequest(int tableId, int gameId, String sguestEmailKey) {
		String message = String.format(SmartFoxCommandType.HYPER_LIVE_JOIN_REQUEST
				.toString(), tableId, gameId, sguestEmailKey);
		sendThroughSmartFox(smartFoxConnection, message);
	}

	public void sendHyperPlayNow() {
		String message = SmartFoxCommandType.HYPER_PLAY_NOW.toString();
		sendThroughSmartFox(smartFoxConnection, message);
	}

	public void sendHyperFindRoomChallenge(int playerSize, long bigBlind, long smallBlind, ZTable.TableSpeed ts) {
		String message = String.format(SmartFoxCommandType.HYPER_FIND_ROOM_CHALLENGE.toString(),
				playerSize, bigBlind, smallBlind, ts.toString());
		sendThroughSmartFox(smartFoxConnection, message);
	}

	public void sendHyperFindRoomTournament(int playerSize, long bigBlind, ZTable.TableSpeed ts) {
		String message = String.format(SmartFoxCommandType.HYPER_FIND_ROOM_TOURNAMENT.toString(),
				playerSize, bigBlind, ts.toString());
		sendThroughSmartFox(smartFoxConnection, message);
	}

	public void joinRoom(int roomId) {
		// Starts the same connect timer as sendFindRoom, so both join paths are timed from the
		// request.
		ZTrackUtil.start(ZTrackUtil.ZTrackTimeKey.SMARTFOX_CONNECT);
		String message = String.format(SmartFoxCommandType.JOIN_ROOM.toString(),
				roomId);
		sendThroughSmartFox(smartFoxConnection, message);
	}

	public void sendHyperJoinFinalRequest(int tableId, String seatKey, long chips, int gameId, int minPlayers) {
		String message = String.format(SmartFoxCommandType.HYPER_JOIN_FINAL_REQUEST.toString(),
				tableId, seatKey, chips, gameId, minPlayers);
		sendThroughSmartFox(smartFoxConnection, message);
	}

	public void sendBadBeat() {
		AppLog.logDebug(TAG, "sending bad beat jackpot info");
		TableInfo table = this.getRoom();
		if (table != null) {
			long bigBlind = table.getBigBlind();
			String message = String.format(
					SmartFoxCommandType.BAD_BEAT.toString(), table.getTableId(),
					bigBlind);
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void sendIncrXp() {
		// A prebuilt JSON frame sent as is rather than from a command template.
		String message = "{\"t\":\"xt\",\"b\":{\"r\":1,\"p\":{\"workType\":\"incrXP\",\"messageName\":\"sexyWorkQueuePushedMsg\"},\"x\":\"texasLogin\",\"c\":\"javascriptToSmartfoxMsg\"}}";
		sendThroughSmartFox(smartFoxConnection, message);
	}

	/**
	 * The table id fills two slots of the template, with 1 between them.
	 */
	public void sendLeaveRoom() {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.LEAVE_ROOM
					.toString(), room.getTableId(), 1, room.getTableId());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void sendStand() {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.STAND.toString(), room.getTableId());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void sendPickRoom() {
		if (userSession != null && userSession.getProfileData() != null) {
			String message = String.format(SmartFoxCommandType.PICK_ROOM.toString(),
					userSession.getProfileData().getId().intValue(),
					userSession.getProfileData().getIdVersion().intValue());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void sendSit(int index, long chips) {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.SIT.toString(),
					room.getTableId(), index, chips);
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void sendSitPlayNow(int index, long chips) {
		if (room != null) {
			// The seat index and chips arguments are not part of this message. It carries the
			// table id and the server JSON from the game session, which must not be null.
			String message = String.format(SmartFoxCommandType.SIT_PLAYNOW.toString(),
					room.getTableId(), Device.getInstance().getGameSession()
							.getServerJson().toString());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	/**
	 * A newly joined cash table takes the meter's rake again while the meter is switched on.
	 */
	public void prepareChallengeTable() {
		// Checked against persisted Settings rather than hsmActive, so the choice survives
		// restarts.
		if (Settings.getInstance(LivePokerApplication.getContext()).isHsmEnabled()) {
			sendRakeEnable();
		}
	}

	public void sendRakeEnable() {
	    if (room != null) {
            String message = String.format(SmartFoxCommandType.RAKE_ENABLE.toString(), room.getTableId());
            sendThroughSmartFox(smartFoxConnection, message);
        }
	}

	public void sendSitShootout(int chairIndex) {
		if (room != null && userSession != null &&
				userSession.getProfileData() != null &&
				userSession.getSession() != null) {
			// The buy-in falls back to 2000 when the profile has none or it is not positive. For
			// example, a stored buy-in of 0 sends 2000. The current shootout round is appended.
			String message = String.format(SmartFoxCommandType.SIT_SHOOTOUT
					.toString(), room.getTableId(), chairIndex,
					(userSession.getProfileData().getBuyin() != null &&
							userSession.getProfileData().getBuyin().longValue() > 0) ?
							userSession.getProfileData().getBuyin() : Long.valueOf(2000L),
							userSession.getSession().getRound());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	/**
	 * Unlike the other table commands there is no room check here, so room must be set.
	 */
	public void sendReplayState() {
		String message = String.format(SmartFoxCommandType.REPLAY_STATE
				.toString(), room.getTableId());
		sendThroughSmartFox(smartFoxConnection, message);
	}

	public void fold() {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.FOLD.toString(), room.getTableId());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void check() {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.CHECK.toString(), room.getTableId());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void call() {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.CALL.toString(), room.getTableId());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void sendCallAgain() {
		call();
	}

	public void sendBet(long chips) {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.BET.toString(),
					room.getTableId(), chips);
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	/**
	 * All in is a bet of the player's stack plus what is already in front of them.
	 */
	public void allIn() {
		if (player != null) {
			// Example: a balance of 800 with 200 already bet sends a bet of 1000.
			sendBet(player.getBalance() + player.getTableChips());
		}
	}

	public void sendTipDealer(long amount) {
		if (room != null) {
			// Uses player.getLevel(), so besides a room this needs a seated player.
			String message = String.format(SmartFoxCommandType.TIP_DEALER
					.toString(), room.getTableId(), player.getLevel(), amount);
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	/**
	 * The reply is handed to the send thread with timeToSend as its delay, so the server sees it
	 * after that wait.
	 */
	public void sendHeartBeatResponse(String roundId, long timeToSend) {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.HEART_BEAT_RES
					.toString(), room.getTableId(), roundId);
			sendThroughSmartFoxDelayed(smartFoxConnection, message, timeToSend);
		}
	}

	/**
	 * The ping loop sends this. Without a room nothing is sent while latestPing is already
	 * stamped, so the next pass treats it as a missed reply.
	 */
	public void sendRoundTrip() {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.ROUND_TRIP.toString(), room.getTableId());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void placeBet(long amount) {
		sendBet(amount);
	}

	public void requestGiftPrices() {
		sendGetGiftPrices(null);
	}

	/**
	 * The hash is chosen by the same rule used to find the local player: the sit-and-go key when
	 * the session has the snid flag, the host key when the ad flag is set, otherwise the server
	 * key. A null group sends -1 as the group id.
	 */
	public void sendGetGiftPrices(OfferGroup round) {
		if (room != null) {
			String hash = userSession != null && userSession.hasSnidFlag() ? userSession.getSitNGoKey()
					: userSession.isAdFlag() ? userSession.getHostKey() : userSession.getServerKey();

			String message = String
					.format(SmartFoxCommandType.GET_GIFT_PRICES.toString(),
							room.getTableId(), hash, round != null ? round
									.getGroupId() : -1);
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void refreshGiftPrices(OfferGroup round) {
		sendGetGiftPrices(round);
	}

	public void sendGetGiftInfo(int giftID) {
		if (room != null) {
			try {
				String message = String.format(SmartFoxCommandType.GET_GIFT_INFO
						.toString(), room.getTableId(), giftID);
				sendThroughSmartFox(smartFoxConnection, message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void sendBuyGift(Offer offer) {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.BUY_GIFT
					.toString(), room.getTableId(), "all", offer.getOfferId(),
					offer.getRank());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void sendBuyGiftForPlayer(Offer offer, ZPlayer player) {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.BUY_GIFT
					.toString(), room.getTableId(), player.getSocialId(),
					offer.getOfferId(), offer.getRank());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void sendAddBuddy(ZPlayer player) {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.ADD_BUDDY
					.toString(), room.getTableId(), player.getSocialId());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void sendAcceptBuddy(String socialId) {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.ACCEPT_BUDDY
					.toString(), room.getTableId(), socialId);
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void sendChat(String message) {
		if (room != null) {
			message = String.format(SmartFoxCommandType.CHAT.toString(),
					room.getTableId(), message);
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	/**
	 * Besides answering, it stores the ConnectivityManager and the latest NetworkInfo in fields.
	 * Both connected and available must hold. A missing application context counts as no network.
	 */
	private boolean isNetworkAvailable() {
		if (LivePokerApplication.getContext() != null) {
			connectivityManager = (ConnectivityManager) LivePokerApplication
					.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				networkInfo = connectivityManager.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()
						&& networkInfo.isAvailable()) {
					return true;
				}
			}
		} else {
			AppLog.logError(TAG, "Device context is null!");
		}
		return false;
	}

	/**
	 * Only ever moves from false to true, and close does not reset it.
	 */
	private boolean hashReady = false;
	public boolean isHashReady() {
		return hashReady;
	}

	public void markHashReady() {
		hashReady = true;
	}

	private boolean started = false;
	public boolean isStarted() {
		return started;
	}

	public void markStopped() {
		started = false;
	}

	/**
	 * True until the first login result. It gates the login timer in sendLogin and
	 * trackLoginResult, and onTableStateChanged clears it.
	 */
	private boolean firstLogin = true;

	private LivePokerSmartFoxMessageHandler messageHandler;

	/**
	 * Toggled only through setHsmActive. enableHsm and disableHsm send the commands but leave this
	 * flag alone.
	 */
	private boolean hsmActive = false;

	/**
	 * Tells onUpdateFinished whether a logout was started to move into the casino.
	 * connectCasinoSlots sets it before logging out.
	 */
	private boolean casinoJoined = false;

	private boolean installRequestSent = false;

	/**
	 * Every outgoing command is queued on the shared send thread from Device. When there is none,
	 * the message is silently dropped. The connection passed here may already be null or closed by
	 * the time it is written.
	 */
	private void sendThroughSmartFox(SmartFoxClientSocket smartFoxConnection, String message) {
		SmartFoxSendThread thread = Device.getInstance().getSendToSmartfoxThread();
		if (thread != null) {
			thread.sendMessage(smartFoxConnection, message);
		}
	}

	private void sendThroughSmartFoxDelayed(SmartFoxClientSocket smartFoxConnection, String message, long delay) {
		SmartFoxSendThread thread = Device.getInstance().getSendToSmartfoxThread();
		if (thread != null) {
			thread.sendMessageDelayed(smartFoxConnection, message, delay);
		}
	}

	/**
	 * Writes straight on the given socket. A failure counts as a lost connection through onStopped
	 * when the game context has a listener, and is only logged otherwise.
	 */
	public void writeMessage(SmartFoxClientSocket smartFoxConnection, String message) {
		AppLog.logDebug(TAG, "### Service will Send: " + message);
		try {
			smartFoxConnection.writeMessage(message);
		} catch (Exception e) {
			AppLog.logError(TAG, "Error trying to write message. Notify LostConnection if possible");
			if (LivePokerGameContext.getInstance().getListener() == null) {
				AppLog.logError(TAG, "Exception thrown in writeMessage()", e);
			} else {
				onStopped();
			}
		}
	}

	  /**
	   * All forwarded callbacks go to the game context singleton, so events reach whatever
	   * listener it holds at the time of the call.
	   */
	  private LivePokerListener getListener() {
        return LivePokerGameContext.getInstance();
    }

    @Override
	public void onConnected(SmartFoxClientSocket connection) {
		connectedTime = System.currentTimeMillis();
		lastEventTime = 0;
		reconnectCount = 0;

		boolean wasReconnecting = inReconnection;
		AppLog.logDebug(TAG, "###### mIsInReconnecting is set to false in onConnected");
		inReconnection = false;
		AppLog.logDebug(TAG, "***CONNECT***");
		if (!wasReconnecting && !isHashValid()) {
				// new connection, and no valid hash in place
				fetchNewHash(false);
		} else {
			// reconnecting, or the hash is not expired
			sendLogin();
		}
	}

	/**
	 * Example: a session created at 1,000,000 ms stays valid until 2,200,000 ms, including that
	 * exact millisecond because of >=.
	 */
	private boolean isHashValid() {
		// Cached hash is valid only for 20 mins
		if (userSession != null) {
			String hash = userSession.getHash();
			if (hash != null) {
				long timeNow = System.currentTimeMillis();
				long timeInPast = userSession.getCreatedTimeValue();
				long hashTimeMillis = timeInPast + HASH_EXPIRATION_MS;

				AppLog.logDebug(TAG, "Current Timestamp: " + timeNow +
						", Hash Timestamp Expiration: " + hashTimeMillis);
				if (hashTimeMillis >= System.currentTimeMillis()) {
					AppLog.logDebug(TAG, "Hash is valid");
					return true;
				} else {
					AppLog.logWarning(TAG, "Hash is invalid");
				}
			}
		}
		return false;
	}

	/**
	 * Builds one auth URL by session kind: a secured-guest request with the stored email and
	 * password when the snid flag is set, the guest script with device ids and SDK level when
	 * logged in, and otherwise the OAUTH2 script with an encoded access token when Device has a
	 * uuid, or the URL-encoded session nonce when it does not. Shared device parameters are then
	 * appended, and the request runs async with OAuthResponseListener receiving reOauth.
	 */
	private void fetchNewHash(boolean reOauth) {
		AppLog.logDebug(TAG, "###### getNewHash");
		if (userSession == null) {
			return;
		}

		final StringBuffer postUrl = new StringBuffer();
		String oldUdId = null;
		String ipid = Device.getInstance().getIpid();

		// The ipid_hash parameter added below is read from the same UuidManager call as oldudid in
		// this branch and the guest branch.
		if (userSession.hasSnidFlag()) {
			String sguestEmail =
					Settings.getInstance(LivePokerApplication.getContext()).getSguestEmail();
			String sguestPassword =
					Settings.getInstance(LivePokerApplication.getContext()).getSguestPassword();
			SecuredGuestAuthRequest sgar = new SecuredGuestAuthRequest(null, sguestEmail, sguestPassword);
			postUrl.append(sgar.buildUrl());
			oldUdId = UuidManager.getUuid(LivePokerApplication.getContext());
		}
		else if (userSession.isLoggedIn()) {
			postUrl.append(UrlHelper.getScriptUrl("GUEST_AUTH"));
			AndroidIds aidPair = Device.getInstance().getAndroidIdPair();
			String aid = aidPair.getAndroidId();
			if (aid != null) {
				postUrl.append("&andid=").append(aid);
			}

			String newAid = aidPair.getNewAndroidId();
			if (newAid != null) {
				postUrl.append("&newandid=").append(newAid);
			}
			postUrl.append("&andSdkInt=").append(Integer.toString(Build.VERSION.SDK_INT));
			oldUdId = UuidManager.getUuid(LivePokerApplication.getContext());
		} else {
			// reoauth for FB
			if (Device.getUuid() != null) {
				String accessToken = FacebookClient.getEncodedAccessToken();
				if (accessToken != null) {
					postUrl.append(UrlHelper.getScriptUrl("OAUTH2"));
					postUrl.append("&access_token=");
					postUrl.append(accessToken);
				}
			} else {
				String sessionNonce = Device.getInstance().getSessionNonce();
				if (sessionNonce != null) {
					postUrl.append(UrlHelper.getScriptUrl("OAUTH2"));
					postUrl.append("&wb_access_token=");
					postUrl.append(UrlHelper.urlEncode(sessionNonce));
				}
			}
			oldUdId = Device.getInstance().getDeviceId();
		}

		postUrl.append("&ipid=").append(ipid);
		if (oldUdId != null) {
			postUrl.append("&oldudid=").append(oldUdId);
		}

		String aid = Device.getInstance().getRawDeviceId();
		if (aid != null) {
			postUrl.append("&and_devid=").append(aid);
		}

		String zuid = UuidManager.getUuid(LivePokerApplication.getContext());
		if (zuid != null) {
			postUrl.append("&ipid_hash=").append(zuid);
		}

		HTTPRequestForJSON request = new HTTPRequestForJSON(postUrl.toString(), null, true);
		request.executeAsync(new OAuthResponseListener(this, reOauth));
	}

	/**
	 * The count rises before the request goes out, so onStarted sees the attempts already made.
	 */
	public void reOauth() {
		AppLog.logDebug(TAG, "####### reOauth, _reOauthCount=" + oauthRetryCount);
		oauthRetryCount++;
		fetchNewHash(true);
	}

	@Override
	public void onDisconnected() {
		AppLog.logError(TAG, "***ONDISCONNECTED***");
        new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.NETWORK, ZTrackEnums.Phylum.INITIAL_DISCONNECT)
                .withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion()))
                .send();
	}

	/**
	 * Only data from the current socket reaches the handler, so frames from a socket replaced by a
	 * reconnect are dropped. lastReceiveTime is still updated for them.
	 */
	@Override
	public void onDataReceived(SmartFoxClientSocket connection, String data) {
		lastReceiveTime = System.currentTimeMillis();
		AppLog.logDebug(TAG, "### Service Received: " + data);
		if (connection == smartFoxConnection) {
			messageHandler.handleMessage(data);
		}
	}

	/**
	 * A ProtocolException clears the guard so that the reconnectLater below can claim it even
	 * while an earlier reconnect is pending. Retries continue while the count is below 4, and
	 * after that, or without network, the error is handled as a lost connection.
	 */
	@Override
	public void onError(SmartFoxClientSocket connection, Exception e) {
		AppLog.logError(TAG, "onError", e);
		if (e instanceof ProtocolException) {
			AppLog.logDebug(TAG, "###### mIsInReconnecting is set to false in onError");
			inReconnection = false;
		}
		try {
			if (isNetworkAvailable() && reconnectCount < 3 + 1) {
				turnOffPing();
				reconnectLater();
				return;
			}
		} catch (Exception ee) {
			AppLog.logError(TAG, "Exception thrown in onError()", ee);
		}
		onStopped();
	}

	/**
	 * Reports the login time only on the first login and only if the timer ran. The phylum is
	 * GUEST for a logged-in session without the snid flag, GUEST_SECURE with the flag, and the
	 * default otherwise.
	 */
	private void trackLoginResult(boolean success) {
		if (firstLogin) {
			long time = ZTrackUtil.stop(ZTrackUtil.ZTrackTimeKey.SMARTFOX_LOGIN);
			if (time > 0) {
				UserProfile lobby = Device.getInstance().getConnectionInfo();
				if (lobby != null) {
					ZTrackEnums.Phylum phylum = ZTrackEnums.Phylum.FACEBOOK;
					if (lobby.isLoggedIn() && !lobby.hasSnidFlag()) {
						phylum = ZTrackEnums.Phylum.GUEST;
					} else if(lobby.hasSnidFlag()) {
						phylum = ZTrackEnums.Phylum.GUEST_SECURE;
					}
					new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.LOGIN, phylum, time)
						.withZClass(ZTrackEnums.ZClass.SMARTFOX_LOGIN)
						.withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion()))
						.withGenus(success ? ZTrackEnums.Genus.SUCCESS : ZTrackEnums.Genus.FAIL)
						.send();
				}
			}
		}
	}

	@Override
	public void onTableStateChanged(LoginInfo lobby) {
		AppLog.logDebug(TAG, "In notifyLoggedIn, _reOauthCount is set to 0");
		oauthRetryCount = 0;
		gameInfo = lobby;
        updateMarketingCounters();
        trackLoginResult(true);
        firstLogin = false;
		if (gameInfo != null && gameInfo.hasRejoinRoom()) {
			// Reloads the lobby profile so that the port used for the rejoin request matches the
			// session that just logged in.
			userSession = Device.getInstance().getGameSession().getLobby();
			int port = userSession.getServerPort();
			setJoinRequest(TableJoinRequest.createDetailed(LivePokerService.JoinMethod.PLAYNOW, lobby.getRejoinType(),
					lobby.getRejoinPass(), lobby.getRejoinTime(), port, lobby.getRejoinRoom()));
			getListener().onTableStateChanged(lobby);
		} else if (Device.getInstance().getLastShootoutRoomId() > 0
				&& Device.getInstance().getLastShootoutTime() > 0) {
			long currentTime = System.currentTimeMillis();
			long lastShootoutTime = Device.getInstance().getLastShootoutTime();
			long timeDiff = currentTime - lastShootoutTime;
			AppLog.logDebug(TAG, "current date: " + currentTime + " last date: " + lastShootoutTime +
					" elapsed time: " + timeDiff +
					" min elpased time: 300000");
			if (timeDiff < 300000L) {
				joinRoom(Device.getInstance().getLastShootoutRoomId());
			}
			else{
			    sendGetUserInfo();
			    sendGetShootoutState();
			    getListener().onTableStateChanged(lobby);
			}
		} else {
		    sendGetUserInfo();
		    sendGetShootoutState();
		    getListener().onTableStateChanged(lobby);
			ZTrackUtil.start(ZTrackUtil.ZTrackTimeKey.LOADING);
		}
	}

	@Override
	public void onStarted() {
		AppLog.logDebug(TAG, "In notifyLogInFail, _reOauthCount=" + oauthRetryCount);
		if (oauthRetryCount < 3 + 1) {
			reOauth();
		} else {
		    trackLoginResult(false);
		    getListener().onStarted();
		}
	}

	@Override
	public void onTableClosed() {
		lastEventTime = System.currentTimeMillis();
		if (ZTrackUtil.isRunning(ZTrackUtil.ZTrackTimeKey.TABLE_SESSION)) {
			TableInfo table = getRoom();
			if (table != null) {
				new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.WAIT,
						ZTrackEnums.Phylum.fromGameType(table.getGameType()),
						table.getStake())
					.withZClass(ZTrackEnums.ZClass.ofCustom(ZTrackUtil.describeTable(ZTable.TableSpeed.NORMAL,
							ZTable.NumberOfPlayers.fromPlayerCount(table.getMaxPlayers()))))
					.withGenus(ZTrackEnums.Genus.EXIT)
					.withMilestone(ZTrackEnums.Milestone.ofCustom(Long.toString(
							ZTrackUtil.stop(ZTrackUtil.ZTrackTimeKey.TABLE_SESSION))))
					.send();
			}
		}
		ZTrackUtil.cancel(ZTrackUtil.ZTrackTimeKey.TABLE_SESSION);
		lastEventTime = System.currentTimeMillis();
		AppLog.logDebug(TAG, "notifyJoinedToLobby, setting _room = null");
		// The room is cleared before the lobby requests go out, so table commands issued from here
		// on are no-ops. Shootout games also refresh their config.
		room = null;
	    sendGetUserInfo();
	    sendGetShootoutState();
	    if (getGameType() == GameType.SHOOTOUT) {
	        sendGetShootoutConfig();
	    }
	    getListener().onTableClosed();
	}

	@Override
	public void onTableOpened() {
		lastEventTime = System.currentTimeMillis();
		if (userSession != null && userSession.hasSnidFlag()) {
			player = room.getPlayerByName(userSession.getSitNGoKey());
		} else if(userSession.isAdFlag()) {
			player = room.getPlayerByName(userSession.getHostKey());
		} else {
			player = room.getPlayerByName(userSession.getServerKey());
		}
		AppLog.logDebug(TAG, "In notifyJoinedToRoom, _player=" + player);
		if (OfferManager.getInstance().getGroups() == null) requestGiftPrices();
		getListener().onTableOpened();
	}

	@Override
	public void onBetUpdated(int bet) {
		getListener().onBetUpdated(bet);
	}

	@Override
	public void onPlayerJoined(ZPlayer player) {
		String key;
		if (userSession != null && userSession.hasSnidFlag()) {
			key = userSession.getSitNGoKey();
		} else {
			key = userSession.isAdFlag() ? userSession.getHostKey() : userSession.getServerKey();
			AppLog.logDebug(TAG, "In notifyPlayerSatIn, _player=" + this.player);
		}
		if (player.getSocialId().equals(key)) {
			this.player = player;
		}
		getListener().onPlayerJoined(player);
	}

	@Override
	public void onPlayerLeft(ZPlayer player) {
		getListener().onPlayerLeft(player);
	}

	@Override
	public void onLobbyEntered() {
		getListener().onLobbyEntered();
	}

	@Override
	public void onPotUpdated(long potId, long amount) {
		getListener().onPotUpdated(potId, amount);
	}

	@Override
	public void onTurnChanged(int tableId) {
		getListener().onTurnChanged(tableId);
	}

	@Override
	public void onPlayerChipsChanged(ZPlayer player, long chips) {
		getListener().onPlayerChipsChanged(player, chips);
	}

	@Override
	public void onPlayerChecked(ZPlayer player) {
		getListener().onPlayerChecked(player);
	}

	@Override
	public void onPlayerSatIn(ZPlayer player) {
		getListener().onPlayerSatIn(player);
	}

	@Override
	public void onPlayerSatOut(ZPlayer player) {
		getListener().onPlayerSatOut(player);
	}

	@Override
	public void onPlayerBetChanged(ZPlayer player, long chips) {
		getListener().onPlayerBetChanged(player, chips);
	}

	@Override
	public void onPlayerCalled(ZPlayer player, long amount) {
		getListener().onPlayerCalled(player, amount);
	}

	@Override
	public void onPlayerRaised(ZPlayer player, long amount) {
		getListener().onPlayerRaised(player, amount);
	}

	@Override
	public void onPlayerAllIn(ZPlayer player, long chips) {
		getListener().onPlayerAllIn(player, chips);
	}

	@Override
	public void onSeatsUpdated(int[] seats) {
		getListener().onSeatsUpdated(seats);
	}

	@Override
	public void onBoardUpdated(Collection<Card> cards) {
		getListener().onBoardUpdated(cards);
	}

	@Override
	public void onHoleCardsUpdated(Collection<Card> cards) {
		getListener().onHoleCardsUpdated(cards);
	}

	@Override
	public void onCommunityCardsUpdated(Collection<Card> cards) {
		getListener().onCommunityCardsUpdated(cards);
	}

	@Override
	public void onCardDealt(Card card) {
		getListener().onCardDealt(card);
	}

	@Override
	public void onCardRemoved(Card c) {
		getListener().onCardRemoved(c);
	}

	@Override
	public void onTimerTick(long time) {
		getListener().onTimerTick(time);
	}

	@Override
	public void onAnteUpdated(long chips, long tableID) {
		getListener().onAnteUpdated(chips, tableID);
	}

	@Override
	public void onPlayerFolded(ZPlayer player) {
		getListener().onPlayerFolded(player);
	}

	@Override
	public void onRoomChanged(PlayerIdList playerIds) {
		getListener().onRoomChanged(playerIds);
	}

	@Override
	public void onWinnersUpdated(Collection<Winner> winners) {
		getListener().onWinnersUpdated(winners);
	}

	@Override
	public void onPlayersUpdated(Collection<PlayerHoleCards> playersHoleCards) {
		getListener().onPlayersUpdated(playersHoleCards);
	}

	@Override
	public void onChatMessage(int player, String message) {
		getListener().onChatMessage(player, message);
	}

	@Override
	public void onPlayerWon(ZPlayer player) {
		if (player == null) {
			AppLog.logDebug("LivePokerService.notifyPlayerUpdated", "player is null");
		} else {
			getListener().onPlayerWon(player);
		}
	}

	@Override
	public void onRoundsUpdated(Collection<OfferGroup> rounds) {
		// Each group in the update triggers a separate price refresh, so n groups send n requests.
		getListener().onRoundsUpdated(rounds);
		for (OfferGroup g : rounds) refreshGiftPrices(g);
	}

	@Override
	public void onRoundUpdated(OfferGroup round, Collection<Offer> gifts) {
		getListener().onRoundUpdated(round, gifts);
	}

	@Override
	public void onHandResult(Offer prize, ZPlayer winner, ZPlayer loser) {
		getListener().onHandResult(prize, winner, loser);
	}

	@Override
	public void onNotificationReceived(int type, String title, String message) {
		getListener().onNotificationReceived(type, title, message);
	}

	@Override
	public void onTimeUpdated(Long time) {
		if (gameInfo != null) {
			gameInfo.setPoints(time.longValue());
		}
		if (getListener() != null) {
			getListener().onTimeUpdated(time);
		}
	}

	@Override
	public void onScoresUpdated(Integer rank, Integer pendingBonus,
			Integer winPrize, Integer roundCount, Integer stakeLevel, Integer timeout) {
		// Rank, pending bonus and round count are always copied. Stake level and timeout are
		// copied only when positive, so a 0 keeps the previous value.
		if (gameInfo != null) {
			gameInfo.setTableIndex(rank);
			gameInfo.setPendingBonus(pendingBonus);
			gameInfo.setRoundCount(roundCount);
			if (stakeLevel > 0) {
				gameInfo.setStakeLevel(stakeLevel);
			}
			if (timeout > 0) {
				gameInfo.setTimeout((long) timeout.intValue());
			}
		}
		getListener().onScoresUpdated(rank, pendingBonus, winPrize, roundCount,
				stakeLevel, timeout);
	}

	@Override
	public void onBlindsIncreased() {
		getListener().onBlindsIncreased();
	}

	@Override
	public void onDealerChanged() {
		AppLog.logError(TAG, "###### This code should not be called!", new Exception("Reached unreachable code"));
	}

	/**
	 * Stopping the timer returns the elapsed time. A time of 0 or less means no table load was
	 * being timed, and no event is sent.
	 */
	private void reportTableLoadFailure() {
		long time = ZTrackUtil.stop(ZTrackUtil.ZTrackTimeKey.TABLE_LOAD);
		if (time > 0) {
			new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.LOGIN, IabHelper.getTrackingPhylum(), time)
				.withZClass(ZTrackEnums.ZClass.TABLE_LOAD)
				.withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion()))
				.withGenus(ZTrackEnums.Genus.FAIL)
				.send();
		}
	}

	/**
	 * canReconnect false clears the reconnect guard so that the retry below can claim it. With
	 * true, a pending reconnect stays claimed and reconnectLater skips. The listener is told
	 * through onDealerChanged in every case, even when a retry is scheduled.
	 */
	public void handleConnectionError(boolean canReconnect) {
		AppLog.logError(TAG, "***CONNECTION ERROR***");
		turnOffPing();
		reportTableLoadFailure();
		if (!canReconnect) {
			AppLog.logDebug(TAG, "###### mIsInReconnecting is set to false in serviceNotifyConnectionError");
			inReconnection = false;
		}

		if (isNetworkAvailable() && reconnectCount < 3 + 1) {
			reconnectLater();
		}
		getListener().onDealerChanged();
	}

	@Override
	public void onHandStarted() {
		AppLog.logError(TAG, "***SERVER ERROR***");
		turnOffPing();
		if (isNetworkAvailable()) {
			disconnectSmartFox();
		}
		getListener().onHandStarted();
	}

	@Override
	public void onStopped() {
		AppLog.logError(TAG, "***LOST CONNECTION***");
		turnOffPing();

		if (isNetworkAvailable() && reconnectCount < 3 + 1) {
			reconnectLater();
			getListener().onStopped();
		} else {
			handleConnectionError(true);
		}
	}

	@Override
	public void onPropertyUpdated(String propName, String property) {
		getListener().onPropertyUpdated(propName, property);
	}

	@Override
	public void onMessageUpdated(String msgType, String message) {
		getListener().onMessageUpdated(msgType, message);
	}

	@Override
	public void onLobbyLeft() {
		getListener().onLobbyLeft();
	}

	@Override
	public void onTournamentUpdated() {
		getListener().onTournamentUpdated();
	}

	@Override
	public void onErrorReceived(TournamentData data) {
		userSession.setProfileData(data);
		getListener().onErrorReceived(data);
	}

	@Override
	public void onResponseReceived(ShootoutData data) {
		if (userSession != null) {
			userSession.setSession(data);
		}
		getListener().onResponseReceived(data);
	}

	@Override
	public void onCountUpdated(Integer tableId) {
		joinRoom(tableId);
	}

	@Override
	public void onStackUpdated(int playerId, int stack) {
		getListener().onStackUpdated(playerId, stack);
	}

	@Override
	public void onRefresh() {
		getListener().onRefresh();
	}

	@Override
	public void run() {
	    while (!Thread.interrupted()) {
	        try {
	            long intervalMillis = PING_INTERVAL_MS;
	            if (ExperimentManager.getInstance().isReconnect()) {
	                intervalMillis = ExperimentManager.getInstance().getReconnectDelay();
	                long latestPing = getLatestPing();
	                AppLog.logDebug(TAG, "#######------- About to ping, latestPing=" + latestPing +
	                        ", isAllowPing()=" + readAllowPing());

	                if (this.readAllowPing()) {
	                    if (latestPing > 0) {
	                        turnOffPing();
	                        AppLog.logDebug(TAG, "#######!!!!!! Start reconnection because ping was not received in " +
	                                (System.currentTimeMillis()-latestPing) + " !!!!!!!!!!!!!!!!!!");
	                        requestReconnect();
	                    } else {
	                        setLatestPing(System.currentTimeMillis());
	                        sendRoundTrip();
	                    }
	                }
	            }
                Thread.sleep(intervalMillis);
	        } catch (InterruptedException e) {
	            break;
	        }
        }
	}

	/**
	 * Keeps the current profile when the game session has no lobby, though the game session itself
	 * must exist.
	 */
	public void setUserSession() {
		UserProfile lobby = Device.getInstance().getGameSession().getLobby();
		if (lobby != null) {
			this.userSession = lobby;
		}
	}

	/**
	 * Created lazily, so callers always get a list. A Vector is used because its methods are
	 * synchronized.
	 */
	public Vector<HttpEndpoint> getPendingRequests() {
		if (pendingRequests == null) {
			pendingRequests = new Vector<HttpEndpoint>();
		}
		return pendingRequests;
	}

	public void setPendingRequests(Vector<HttpEndpoint> pendingRequests) {
		this.pendingRequests = pendingRequests;
	}

	@Override
	public void onSeatChanged(int tableId, int checkFoldCount) {
		getListener().onSeatChanged(tableId, checkFoldCount);
	}

	@Override
	public void onTimeout() {
		getListener().onTimeout();
	}

	public HiLoStatus getRewardState() {
		return rewardState;
	}

	/**
	 * HiLo games are offered for sale once the player has none left, until an offer was shown.
	 */
	public boolean isHiLoDirectSellAvailable() {
		return hiLoOfferEnabled && rewardState != null && rewardState.getAvailableGames() == 0;
	}

	/**
	 * Starts true. setHiLoOfferEnabled(false) turns the direct-sell check off.
	 */
	private boolean hiLoOfferEnabled = true;

	public void setHiLoOfferEnabled(boolean enabled) {
		hiLoOfferEnabled = enabled;
	}

	/**
	 * True once per service: the Facebook install requests are cleared on the first lobby visit.
	 */
	public boolean shouldSendInstallRequest() {
		// The first call returns true and every later call returns false. close does not reset
		// this flag.
		boolean send = !installRequestSent;
		installRequestSent = true;
		return send;
	}

	public void setRewardState(HiLoStatus rewardState) {
		this.rewardState = rewardState;
	}

	public HiLoPlayResult getRewardInfo() {
		return rewardInfo;
	}

	public void setRewardInfo(HiLoPlayResult rewardInfo) {
		this.rewardInfo = rewardInfo;
	}

	public void setBackground(Bitmap background) {
		this.background = background;
	}

	public Bitmap getBackground() {
		return background;
	}

	public boolean isHsmActive() {
		return hsmActive;
	}

	public void setHsmActive(boolean hsmActive) {
		this.hsmActive = hsmActive;
	}

	public void enableHsm() {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.HSM_ENABLE
					.toString(), room.getTableId());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void disableHsm() {
		if (room != null) {
			String message = String.format(SmartFoxCommandType.HSM_DISABLE
					.toString(), room.getTableId());
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	@Override
	public void onHandEnded() {
		AppLog.logDebug(TAG, "In notifyUnderDp");
		getListener().onHandEnded();
	}

	/**
	 * With a sync pending, both events use rank "1" and the eligible_view tag. Otherwise they
	 * carry the login's table index, or "1" without login info, plus the pending message from
	 * Device.
	 */
	private void updateMarketingCounters() {
		if (Device.getInstance().isSyncPending()) {
			ZTracker.getInstance().trackEvent("dialog", "1", "market_banner", "offer_wall", "", "", "eligible_view", "", "count");
			ZTracker.getInstance().trackEvent("purchases", "1", "chips", "offer_wall", "", "", "eligible_view", "", "count");
		} else {
			ZTracker.getInstance().trackEvent("dialog", (gameInfo != null) ?
					Integer.toString(gameInfo.getTableIndex()) : "1", "market_banner",
							"offer_wall", "", Device.getInstance().getPendingMessage(),
							"no_offer_wall", "", "count");
			ZTracker.getInstance().trackEvent("purchases", (gameInfo != null) ?
					Integer.toString(gameInfo.getTableIndex()) : "1", "chips", "offer_wall", "",
					Device.getInstance().getPendingMessage(), "no_marketing", "", "count");
		}
	}

	@Override
	public void onTableSettingsUpdated(SmartFoxTableSettings settings) {
		getListener().onTableSettingsUpdated(settings);
	}

	@Override
	public void onTableUpdated(int tournamentKey, long stakeLevel,
			int playersRemaining, long levelTimer, long prizePool) {
		getListener().onTableUpdated(tournamentKey, stakeLevel, playersRemaining, levelTimer, prizePool);
	}

	/**
	 * An invalid machine id or a bet of 0 or less sends nothing.
	 */
	public void sendSpinSlot(String roomName, MachineId machineId, long bet, int numLines) {
		AppLog.logDebug(TAG, "Sending spin message with machineId=" + machineId.getValue() + " bet=" + bet);
		if (machineId.isValid() && bet > 0) {
			String message = String.format(SmartFoxCommandType.SPIN_SLOT.toString(),
					roomName, machineId.getValue(), bet, numLines);
			sendThroughSmartFox(smartFoxConnection, message);
		}
	}

	public void setLobbyActivity(LobbyActivity lobbyActivity) {
		this.lobbyActivityRef = new WeakReference<LobbyActivity>(lobbyActivity);
	}

	public LobbyActivity getLobbyActivity() {
		return lobbyActivityRef == null ? null : lobbyActivityRef.get();
	}

	public void setCasinoSlotMachineActivity(CasinoSlotMachineActivity act) {
		this.casinoSlotMachineActivityRef = new WeakReference<CasinoSlotMachineActivity>(act);
	}

	public CasinoSlotMachineActivity getCasinoSlotMachineActivity() {
		return casinoSlotMachineActivityRef == null ? null : casinoSlotMachineActivityRef.get();
	}

	@Override
	public void onBlindUpdated(long amount) {
		CasinoSlotMachineActivity activity = getCasinoSlotMachineActivity();
		if (activity != null) {
			activity.addPoints(amount);
		}
	}

	public CasinoSlotsMachineLobbyCardView getSlotsMachineLobbyCardView() {
		return slotsLobbyCardViewRef == null ? null : slotsLobbyCardViewRef.get();
	}

	public void setSlotsMachineLobbyCardView(CasinoSlotsMachineLobbyCardView view) {
		this.slotsLobbyCardViewRef = new WeakReference<CasinoSlotsMachineLobbyCardView>(view);
	}

	@Override
	public void onRoundEnded(int machineId) {
		AppLog.logInfo(TAG, "notifyStartCasinoGame with tableId=" + machineId);
		CasinoSlotsMachineLobbyCardView view = getSlotsMachineLobbyCardView();
		if (view != null) {
			view.startMachine(machineId);
		}
	}

	@Override
	public void onCasinoLoggedIn() {
		AppLog.logInfo(TAG, "notifyJoinedCasino");
		// Goes through the service stored in Device rather than this instance, using the fixed
		// room name "4" for both template slots.
		Device.getInstance().getPokerService().joinCasinoRoom("4");
	}

	@Override
	public void onReconnected() {
		AppLog.logInfo(TAG, "notifyJoinedCasinoRoom");
		LobbyActivity activity = getLobbyActivity();
		if (activity != null) {
			activity.onCasinoRoomJoined();
		}
	}

	@Override
	public void onUpdateFinished() {
		AppLog.logInfo(TAG, "notifyLoggedOut");
		if (this.isCasinoJoined()) {
			this.setCasinoJoined(false);
			LivePokerGameContext.getInstance().connect(GameType.CASINO, false);
		}
	}

	/**
	 * Leaves the poker zone for the casino: after the logout the service logs in to the casino
	 * (onUpdateFinished).
	 */
	public void connectCasinoSlots() {
		// The flag must be set before the logout so that onUpdateFinished sees it when the logout
		// completes.
		setCasinoJoined(true);
		sendLogout();
	}

	/**
	 * Back from the casino slots: the slot screens are dropped and the poker lobby is reconnected.
	 */
	public void clearSlotsSession() {
		// The weak references are dropped before reconnecting, so slot callbacks that arrive late
		// find no screen. connectChallenge(false) connects through the send thread.
		casinoSlotMachineActivityRef = null;
		slotsLobbyCardViewRef = null;
		connectChallenge(false);
	}

	public boolean isCasinoJoined() {
		return casinoJoined;
	}

	public void setCasinoJoined(boolean casinoJoined) {
		this.casinoJoined = casinoJoined;
	}

	public TableJoinRequest getJoinRequest() {
		return joinRequest;
	}

	public void clearJoinRequest() {
		this.joinRequest = null;
	}

	public void setJoinRequest(TableJoinRequest joinRequest) {
		this.joinRequest = joinRequest;
	}

/**
 * Join modes passed to TableJoinRequest. toString returns the label, so formatting PLAYNOW
 * produces "playNow" rather than the constant name.
 */
public enum JoinMethod {
    LIVEJOIN("liveJoin"),
    PLAYNOW("playNow"),
    CHALLENGE("challenge"),
    TOURNEY("tourney"),
    SHOOTOUT("shootout");
    
    private String label;
    private JoinMethod(String label) {
        this.label = label;
    }
    
    @Override
    public String toString() {
        return label;
    }
}
}
