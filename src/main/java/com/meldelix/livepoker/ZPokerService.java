/*
 * Android service whose background thread keeps the user's server session fresh. onCreate builds
 * the thread, onStart starts it and resets the refresh clock, and onDestroy interrupts it. Every
 * 10 seconds the thread checks whether 20 minutes have passed since the last refresh. If so, it
 * calls refreshEpSession, which builds a hash-refresh URL from the lobby profile, sends it with an
 * OAuth callback, and then sends a leaderboard request with no listener. onBind returns null, so
 * clients cannot bind to it.
 */
package com.meldelix.livepoker;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.meldelix.livepoker.application.AndroidIds;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.guest.SecuredGuestAuthRequest;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.util.UuidManager;

import unnamed.FacebookClient;

public class ZPokerService extends Service implements Runnable {
    private final static String TAG = "ZPokerService";
    private final static long SESSION_CHECK_INTERVAL_MS = 10 * 1000;  // 10 seconds
    private final static long SESSION_REFRESH_INTERVAL_MS = 20 * 60 * 1000; // 20 minutes

    private Thread workerThread;
    /**
     * Volatile because onStart writes it on the main thread while run reads and writes it on the
     * worker thread.
     */
    private volatile long lastSessionRefreshTime;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        AppLog.logDebug(TAG, "ZPokerService onCreate");
        super.onCreate();
        // The thread is created here but not started; onStart starts it.
        workerThread = new Thread(this);
    }

    @Override
    public void onDestroy() {
        AppLog.logDebug(TAG, "ZPokerService onDestroy");
        try {
            // The interrupt either wakes the sleep with InterruptedException or sets the flag the
            // loop checks; both end run.
            workerThread.interrupt();
        }
        catch (Exception e) {
            AppLog.logError(TAG, "Exception caught in onDestroy", e);
        }
        workerThread = null;
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        AppLog.logDebug(TAG, "ZPokerService onStart");
        // A second onStart while the thread is running only resets the refresh clock.
        if (workerThread != null && !workerThread.isAlive()) {
            try {
                // A thread that has already finished cannot be restarted, so start throws
                // IllegalThreadStateException, which is caught and logged.
                workerThread.start();
            }
            catch (Exception e) {
                AppLog.logError(TAG, "Exception caught in onStart", e);
            }
        }
        // Every start pushes the next refresh a full 20 minutes ahead.
        lastSessionRefreshTime = System.currentTimeMillis();
        super.onStart(intent, startId);
    }

    /**
     * Returns null when there is no lobby profile or the user is not eligible for leaderboards. A
     * negative numRows leaves out the result limit. refreshEpSession passes 0, which appends
     * lb_max_result=0.
     */
    public String buildLeaderboardUrl(int numRows) {
        StringBuffer urlBuffer = null;
        if (Device.getInstance().getGameSession().getLobby() != null) {
            if (ExperimentManager.getInstance().isLeaderboardsEligible()) {
                urlBuffer = new StringBuffer("");
                urlBuffer.append(UrlHelper.appendIpid("LEADERBOARD"));
                urlBuffer.append("&fullpath=1");
                urlBuffer.append("&id=" + Settings.getInstance(LivePokerApplication.getContext()).getLatestNewsId());
                // add param to limit result if applicable
                if (numRows >= 0) {
                    urlBuffer.append("&lb_max_result=").append(numRows);
                }
            }
        }
        
        return (urlBuffer == null ? null : urlBuffer.toString());
    }

    // This is the URL that we'll use to refresh the hash so we can get new hashes when needed.
    public String buildNewHashUrl() {
        AppLog.logDebug(TAG, "in generateNewHashUrl");
        String urlStr = null;

        UserProfile profile = Device.getInstance().getGameSession().getLobby();
        
        if (profile == null) {
            // defensive
            urlStr = null;
        }
        else {
            StringBuffer urlBuffer = new StringBuffer();

            String ipid = Device.getInstance().getIpid();
            String ipidHash = null;
            
            // Three branches choose the auth script and the oldudid value. Profiles with the snid
            // flag use a secured guest request built from the stored email and password. Logged-in
            // profiles use GUEST_AUTH with the Android ids and SDK level. All other profiles need
            // an encoded Facebook access token, or the method returns null.
            if (profile.hasSnidFlag()) {
                String identifier = Settings.getInstance(LivePokerApplication.getContext()).getSguestEmail();
                String password = Settings.getInstance(LivePokerApplication.getContext()).getSguestPassword();
                SecuredGuestAuthRequest request = new SecuredGuestAuthRequest(null, identifier, password);
                urlBuffer.append(request.buildUrl());
                ipidHash = UuidManager.getUuid(LivePokerApplication.getContext());
            }
            else if (profile.isLoggedIn()) {
                urlBuffer.append(UrlHelper.getScriptUrl("GUEST_AUTH"));

                AndroidIds androidIds = Device.getInstance().getAndroidIdPair();
                
                String androidId = androidIds.getAndroidId();

                if (androidId != null) {
                    urlBuffer.append("&andid=").append(androidId);
                }
                String newAndroidId = androidIds.getNewAndroidId();
                if (newAndroidId != null) {
                    urlBuffer.append("&newandid=").append(newAndroidId);
                }

                String sdkVersionString = Integer.toString(Build.VERSION.SDK_INT); 
                urlBuffer.append("&andSdkInt=").append(sdkVersionString);
                
                ipidHash = UuidManager.getUuid(LivePokerApplication.getContext());
            }
            else  {
                if (FacebookClient.getEncodedAccessToken() == null) {
                    return null;
                }
                String encodedAccessToken = FacebookClient.getEncodedAccessToken();
                if (encodedAccessToken != null) {
                    urlBuffer.append(UrlHelper.getScriptUrl("OAUTH2"));
                    urlBuffer.append("&access_token=");
                    urlBuffer.append(encodedAccessToken);
                }
                
                ipidHash = Device.getInstance().getDeviceId();
            }

            
            // Appended in every branch. oldudid carries the branch's value: the UUID in the first
            // two branches, the device id in the Facebook branch.
            urlBuffer.append("&ipid=");
            urlBuffer.append(ipid);

            if (ipidHash != null) {
                urlBuffer.append('&').append("oldudid=").append(ipidHash);
            }
            
            String rawUdid = Device.getInstance().getRawDeviceId();
            if (rawUdid != null) {
                urlBuffer = urlBuffer.append("&").append("and_devid=").append(rawUdid);
            }
            
            // ipidHash is reused for the UUID, so in the first two branches ipid_hash and oldudid
            // carry the same value.
            ipidHash = UuidManager.getUuid(LivePokerApplication.getContext());
            if (ipidHash != null) {
                urlBuffer = urlBuffer.append("&").append("ipid_hash=").append(ipidHash);
            }
            
            urlStr = urlBuffer.toString();
        }
        
        return urlStr;
    }


    /**
     * Refreshes only for logged-in profiles or when there is a Facebook access token. The
     * leaderboard request is sent even if no hash URL could be built.
     */
    public void refreshEpSession() {
        AppLog.logDebug(TAG, "###### refreshEPSession");

        boolean doRefreshHash = false;
        String url = null;

        UserProfile profile = Device.getInstance().getGameSession().getLobby();

        if (profile != null) {
            if (profile.isLoggedIn() || FacebookClient.getAccessToken() != null) {
                // Refresh the hash, then request the leaderboard without a listener
                url = buildNewHashUrl();
                // The hash request goes out with a ZPokerOAuthCallback bound to this service, and
                // only when a URL could be built. For example, a profile that is not logged in and
                // has no encoded token gets no hash request.
                doRefreshHash = (url != null);
                if (doRefreshHash) {
                    new HTTPRequestForJSON(url,
                                           null,
                                           true).executeAsync(new ZPokerOAuthCallback(this));
                }

                url = buildLeaderboardUrl(0);
                if (url != null) {
                    new HTTPRequestForJSON(url,
                                           null,
                                           true).executeAsync((HTTPRequestForJSONListener) null);
                }
            }
        }
        
    }
    
    @Override
    public void run() {
        long currentTime;
        // Thread.interrupted clears the flag as it reads it. An interrupt that arrives during
        // sleep comes through as InterruptedException and leads to the break below.
        while (!Thread.interrupted()) {
            try {
                Thread.sleep(SESSION_CHECK_INTERVAL_MS);
                currentTime = System.currentTimeMillis();
                // check for session refresh
                if (currentTime - lastSessionRefreshTime >= SESSION_REFRESH_INTERVAL_MS) {
                    if (AppLog.DEBUG_BUILD) {
                        AppLog.logDebug(TAG, "currentTime=" + currentTime + ", mLastSessionRefreshTime=" + lastSessionRefreshTime);
                    }
                    // The clock is updated before the call, so the next 20-minute window counts
                    // from when this refresh started.
                    lastSessionRefreshTime = currentTime;
                    refreshEpSession();
                }
            }
            catch (InterruptedException e) {
                break;
            }
        }
    }
    
}
