package com.meldelix.livepoker.onlinefriends;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.ClientSocketListener;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.SessionStats;
import com.meldelix.livepoker.util.TcpClient;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Maintains a running list of the online friends and manages connections
 * to the remote listening service
 */
public class OnlineFriendsController implements ClientSocketListener {

    static final String PRESENCE_TYPE = "pres";
    static final String UPDATE_TYPE = "updateNotify";
    static final String ON_STATE = "on";

    /**
     * Shared by all instances. scheduleConnectionCheck keeps at most one check pending.
     */
    static ScheduledFuture connectionCheckFuture;

    private static final int MAX_RETRIES = 5;
    /**
     * 2 * 60 * 1000 = 120000 ms must pass after the last attempt before an exhausted retry count
     * is reset.
     */
    private static final long RETRY_INTERVAL_MS = 2 * 60 * 1000;

    private static final int CHECK_DELAY_SECONDS = 10;

    private static final String LOG_TAG = "OnlineFriendsController";

    String host;
    int port;
    TcpClient socket;
    WeakReference<OnlineFriendsListener> listenerRef;
    private Map<String, OnlineFriend> friends;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    /**
     * Both counters are static, so every controller shares one retry budget. ReconnectTask updates
     * them from a background thread.
     */
    static int retryAttempts = 0;
    static long lastAttemptTime = 0;
    /**
     * A single thread, so scheduled connection checks never overlap each other.
     */
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);


    final static Runnable connectionCheckTask = new ConnectionCheckTask();

    /**
     * Constructs a new online friends controller.
     *
     * @param host     the login service host name/IP address
     * @param port     the login service port number
     * @param listener the listener to notify about friend changes
     */
    public OnlineFriendsController(String host, int port, OnlineFriendsListener listener) {
        this.host = host;
        this.port = port;
        // The listener is held weakly so the controller does not keep it alive. Every caller must
        // handle a cleared reference.
        this.listenerRef = new WeakReference<OnlineFriendsListener>(listener);
        this.friends = new HashMap<String, OnlineFriend>();
    }

    /**
     * Close session if application is backgrounded.
     */
    public static boolean closeIfBackgrounded() {
        // Acts on the controller registered with Device, which need not be the one this method is
        // called from.
        OnlineFriendsController onlineFriends = Device.getOnlineFriends();
        if (onlineFriends != null) {
            // Returns true only when it actually closed. No registered controller, or a visible
            // app, gives false.
            if (!LivePokerApplication.isVisible()) {
                AppLog.logDebug(LOG_TAG, "application is in the background, closing");
                onlineFriends.close();
                SessionStats.getInstance().endSession(System.currentTimeMillis());
                return true;
            } else {
                AppLog.logDebug(LOG_TAG, "application is in the foreground, not closing.");
            }
        }
        return false;
    }

    /**
     * Cancels the pending connection check, if any.
     */
    public static void cancelConnectionCheck() {
        AppLog.logDebug(LOG_TAG, "cancel socket connection check");
        if (connectionCheckFuture != null) {
            // cancel(true) also interrupts a check that is already running. The future field is
            // left set.
            connectionCheckFuture.cancel(true);
        }
    }

    /**
     * Schedules a connection check, replacing any pending one.
     */
    public static void scheduleConnectionCheck() {
        // Cancelling first keeps a single check pending, so each call restarts the 10-second
        // delay.
        if (connectionCheckFuture != null) {
            connectionCheckFuture.cancel(true);
        }
        AppLog.logDebug(LOG_TAG, "schedule socket connection check");
        connectionCheckFuture = scheduler.schedule(connectionCheckTask,
                CHECK_DELAY_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Ends the current zoom session. But make sure it has not already ended.
     */
    public void close() {
        AppLog.logDebug(LOG_TAG, "close()");

        try {
            // Repeated calls do nothing once the socket is null. If close throws, the socket stays
            // set and no disconnect notice is posted.
            if (socket != null) {
                AppLog.logDebug(LOG_TAG, "[close()] socket set to null");
                socket.close();
                socket = null;
                // The notice is posted only when a socket was actually closed.
                UiHandler.getInstance().post(new DisconnectNotifier(this));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace(); // safety: don't crash
        }
    }

    /**
     * Does nothing without a lobby profile. The socket must already exist, because ReconnectTask
     * creates it just before calling this. The host hash must contain ':', with the key before it
     * and the timestamp after; without it, index 1 throws.
     */
    final void sendSessionInfo() {
        AppLog.logDebug(LOG_TAG, "Creating zoom session");
        SessionData session = Device.getInstance().getGameSession();
        UserProfile up = session.getLobby();
        if (up != null) {
            AppLog.logDebug(LOG_TAG, "Creating zoom session: user is not null");
            try {
                int port = up.getServerPort();
                int sngId = up.getSitNGoId();

                // gameInfo is "<id> 1 n/a", where the id is the server port unless getSnidAuto is
                // true, and then the sit-n-go id. For port 9000 it encodes to "9000+1+n%2Fa",
                // keeping '+' for spaces.
                String encodedGameInfo = URLEncoder.encode(String.format("%d %d n/a", !up.getSnidAuto() ? port : sngId, 1), "UTF8");
                String encodedName = URLEncoder.encode(up.getName(), "UTF8");
                String encodedImage = URLEncoder.encode(up.getPictureUrl().toExternalForm(), "UTF8");
                String token = session.getToken();
                // An empty or missing token is sent as "n/a" so the space-separated fields keep
                // their positions.
                if (token == null || token.equals(""))
                    token = "n/a";
                String[] hostHashBits = up.getHostHash().split(":");
                String encodedHostKey = URLEncoder.encode(hostHashBits[0], "UTF8");
                String buf = String.format(
                        "3 session %s 1 %s n/a n/a SKEY:%s timestamp:%s name:%s image:%s gameInfo:%s",
                        up.getServerKey(), token,
                        encodedHostKey,
                        hostHashBits[1],
                        encodedName,
                        encodedImage,
                        encodedGameInfo);

                // the message carries the session token and key, so it is not logged
                AppLog.logDebug("PSBT", "Sending session info");
                sendMessage(buf);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true if an internet connection is available to attempt to reconnect
     */
    private boolean isNetworkAvailable() {
        // Needs an active network that is both connected and available. A missing context or
        // service gives false. The manager and info are cached in fields on each call.
        if (LivePokerApplication.getContext() != null) {
            connectivityManager = (ConnectivityManager) LivePokerApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
                return (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable());
            }

        } else {
            AppLog.logError(LOG_TAG, "Device context is null!");
        }
        return false;
    }

    /**
     * Returns whether or not a reconnection is allowed at the current time.
     */
    public boolean canRetry() {
        // Allows MAX_RETRIES attempts. After that, retrying reopens only once more than
        // RETRY_INTERVAL_MS has passed since the last attempt, and reopening resets the counter.
        // For example, after a fifth failure at time t, the next try is allowed after t + 120000
        // ms.
        boolean canRetry = true;

        long current = System.currentTimeMillis();
        long elapsed = current - lastAttemptTime;

        AppLog.logDebug(LOG_TAG, "current: " + current);
        AppLog.logDebug(LOG_TAG, "last attempt: " + lastAttemptTime);
        AppLog.logDebug(LOG_TAG, "elapsed duration: " + elapsed);
        AppLog.logDebug(LOG_TAG, "total retry attempts: " + retryAttempts);
        AppLog.logDebug(LOG_TAG, "limit: " + RETRY_INTERVAL_MS);

        if (retryAttempts >= MAX_RETRIES) {
            // check to see if enough time has elapsed to allow for retries again
            if (lastAttemptTime > 0 && (current - lastAttemptTime) > RETRY_INTERVAL_MS) {
                // reset retry attempts and try again
                AppLog.logDebug(LOG_TAG, "interval has been exceeded, resetting retry attempts");
                retryAttempts = 0;
            } else {
                AppLog.logDebug(LOG_TAG, "too many retry attempts");
                canRetry = false;
            }
        }

        return canRetry;
    }

    /**
     * Attempts to reconnect to the zoom server if the connection has been dropped.
     */
    public synchronized void reconnect() {
        AppLog.logDebug(LOG_TAG, "reconnect()");

        // Without a network nothing is scheduled, and no later retry is queued here. The reconnect
        // runs on the background executor.
        if (isNetworkAvailable()) {
            BackgroundExecutor.execute(new ReconnectTask(this));
        }
    }

    /**
     * Returns whether or not the listener socket is connected.
     */
    public boolean isConnected() {
        return (this.socket != null && this.socket.isConnected());
    }

    /**
     * Returns the list of online friends.
     */
    public Collection<OnlineFriend> getFriends() {
        // Returns the map's live values view, not a copy, so it reflects later presence changes.
        return this.friends.values();
    }

    /**
     * Handles a message received from the server.
     */
    @Override
    public void onSocketMessage(TcpClient client, String message) {
        // Any message shows the connection works, so the retry budget is cleared.
        retryAttempts = 0;  // on a message from server, reset number of retries

        AppLog.logDebug(LOG_TAG, "message: [" + message + "]");

        // Messages are space-separated, and the first token selects the handler.
        String[] parts = message.split(" ");

        AppLog.logDebug("PSBT", "-----------------");
        AppLog.logDebug("PSBT", "Message received:");
        for (int i = 0; i < parts.length; i++) {
            AppLog.logDebug("PSBT", "\t" + parts[i]);
        }
        AppLog.logDebug("PSBT", "-----------------");

        String type = parts[0];

        if (type.equals(PRESENCE_TYPE)) {
            handlePresence(parts);

        } else if (type.equals(UPDATE_TYPE)) {
            handleUpdate(parts);

        } else {
            AppLog.logDebug(LOG_TAG, "unhandled message: [" + message + "]");
        }
    }

    /**
     * Handles an error while trying to read from a socket. We'll try to reconnect
     * on all errors since it is far simpler than trying to ascertain specifically
     * what the error was.
     */
    @Override
    public void onSocketError(TcpClient client, IOException error) {
        AppLog.logError(LOG_TAG, "onError", error);
        reconnect();
    }

    private void sendMessage(String message) {
        try {
            socket.writeLine(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Presence layout: type, user id, a field not read here, then state. For "on", the name,
     * avatar and room follow at indexes 4 to 6. Any state other than "on" is treated as offline.
     */
    private void handlePresence(String[] parts) {
        if (parts.length < 4) {
            AppLog.logWarning(LOG_TAG, "incomplete presence message");
            return;
        }
        String userId = parts[1];

        String state = parts[3];

        // don't send notifications to self
        if (!userId.equals(Device.getInstance().getGameSession().getLobby().getServerKey())) {

            if (state.equals(ON_STATE)) {
                if (parts.length < 7) {
                    AppLog.logWarning(LOG_TAG, "incomplete presence message");
                    return;
                }
                OnlineFriend friend;
                try {
                    friend = OnlineFriend.parse(parts);
                } catch (IllegalArgumentException e) {
                    AppLog.logWarning(LOG_TAG, "malformed presence message");
                    return;
                }
                // Replaces any earlier entry for the same user id.
                this.friends.put(userId, friend);
                if (this.listenerRef != null && this.listenerRef.get() != null) {
                    this.listenerRef.get().onFriendOnline(this, friend);
                }

            } else {
                // A user not in the map going offline produces no callback.
                OnlineFriend friend = this.friends.remove(userId);
                if (friend != null && this.listenerRef != null && this.listenerRef.get() != null) {
                    this.listenerRef.get().onFriendOffline(this, friend);
                }
            }
        }
    }

    /**
     * Only friends already known from a presence message are updated; others are dropped.
     */
    private void handleUpdate(String[] parts) {
        if (parts.length < 3) {
            AppLog.logWarning(LOG_TAG, "incomplete update message");
            return;
        }
        String userId = parts[1];

        // apply the new data to the existing friend object instead of replacing it
        OnlineFriend friend = this.friends.get(userId);
        if (friend != null) {
            String[] argBits = parts[2].split(":");

            for (int i = 0; i < argBits.length; i++) {
                AppLog.logDebug("PSBT", argBits[i]);
            }
            FriendRoom room;
            try {
                // For a "key:data" token the data part is parsed. A token without ':' is parsed
                // whole.
                if (argBits.length == 2) {
                    room = FriendRoom.parse(UrlHelper.urlDecode(argBits[1]).split(" "));
                } else {
                    room = FriendRoom.parse(UrlHelper.urlDecode(argBits[0]).split(" "));
                }
            } catch (IllegalArgumentException e) {
                AppLog.logWarning(LOG_TAG, "malformed update message");
                return;
            }
            // The object already handed to listeners is mutated, so they see the new room without
            // a new instance.
            friend.setRoom(room);

            if (this.listenerRef != null && this.listenerRef.get() != null) {
                this.listenerRef.get().onFriendUpdated(this, friend);
            }
        }
    }

    /**
     * Sends the current game information to zoomer so that other users can see the user status and be able to join her or
     * him in his game.
     *
     * @param numPlayers The table id used when no table is given.
     * @param table      The current table, or null.
     */
    public void sendGameInfo(Integer numPlayers, TableInfo table) {

        if (this.socket == null) {
            AppLog.logWarning(LOG_TAG, "Socket is null!");
        } else {
            Long sb = 0L;
            Long bb = 0L;

            GameType gameType = null;
            Integer currentTableId = numPlayers;

            if (table != null) {
                sb = table.getSmallBlind();
                bb = table.getBigBlind();
                currentTableId = table.getTableId();
                gameType = table.getGameType();
            }
            // With no table, or a max buy-in that is not positive, the table id becomes -1, which
            // also makes sgid "Lobby".
            if (table == null || table.getMaxBuyIn() <= 0)
                currentTableId = -1;
            // Only table ids above 1 count as being at a table.
            String sgid = currentTableId > 1 ? "n/a" : "Lobby";
            String blindInfo = "n/a";
            // Blinds are sent only for CHALLENGE games with a nonzero blind; otherwise "n/a" is
            // sent.
            if ((sb > 0 || bb > 0) && gameType != null) {
                if (gameType.equals(GameType.CHALLENGE))
                    blindInfo = String.format("%s/%s", PokerUtil.abbreviateNumber(sb), PokerUtil.abbreviateNumber(bb));
            }

            int sngId;
            // Tournaments report the sit-n-go id. Every other type, including a null type, reports
            // the server port.
            if (gameType == GameType.TOURNAMENT) {
                sngId = Integer.valueOf(Device.getInstance().getGameSession().getLobby().getSitNGoId());
            } else {
                sngId = Integer.valueOf(Device.getInstance().getGameSession().getLobby().getServerPort());
            }

            try {
                // URLEncoder turns spaces into '+', which are then rewritten as %20. For example,
                // "9000 -1 Lobby n/a 1" becomes "9000%20-1%20Lobby%20n%2Fa%201".
                String encodedGameInfo = URLEncoder.encode(
                        String.format("%d %d %s %s %d", sngId, currentTableId, sgid, blindInfo, 1),
                        "UTF8").replace("+", "%20");

                String message = String.format("1 update %s both gameInfo:%s", Device.getInstance().getGameSession().getLobby().getServerKey(), encodedGameInfo);

                AppLog.logDebug("PSBT", message);

                // The write happens on the background executor. SendMessageTask handles write
                // failures, so the catch below only sees encoding errors.
                BackgroundExecutor.execute(new SendMessageTask(this, message));

            } catch (IOException e) {
                e.printStackTrace();

                reconnect();
            }
        }
    }

    /**
     * Sets the listener for this controller.
     */
    public void setListener(OnlineFriendsListener listener) {
        this.listenerRef = new WeakReference<OnlineFriendsListener>(listener);
    }

    /**
     * Gets the listener for this controller.
     */
    public OnlineFriendsListener getListener() {
        return this.listenerRef != null ? this.listenerRef.get() : null;
    }
}
