/*
 * Registers the device for push messages and turns incoming push payloads into system
 * notifications. register() picks GCM or the older C2DM path from an experiment flag. The GCM path
 * reuses a token cached in the "gcm" preferences under session-scoped keys. It starts a background
 * GcmRegisterTask only when that token is missing, was stored by another app version, or is older
 * than the limit taken from the device. handleMessage parses the "payload" extra into a
 * LivePokerNotification and drops it when the recipient id does not match the saved user;
 * otherwise it refreshes an active one-on-one moves screen, fetches a picture through
 * PictureFetchTask, or calls postNotification directly. postNotification applies per-type user
 * settings and posts every notification under one id, so a new one replaces the one already shown.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.crittercism.app.Crittercism;
import com.google.android.c2dm.C2DMessaging;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.oneonone.controller.OOONotificationListener;
import com.meldelix.livepoker.oneonone.data.StringLongPair;
import com.meldelix.livepoker.oneonone.presentation.OOOMovesActivity;
import com.meldelix.livepoker.presentation.LoadingActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.IntentExtras;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.LivePokerNotification;
import com.meldelix.livepoker.util.LivePokerNotification.NotificationType;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmNotificationHelper {

    /**
     * These type strings are compared case-insensitively against the payload's "t" value in
     * parseNotification; several of them map to the same notification type.
     */
    private static final String SOCIAL_NEWS_TYPE = "social_news";
    private static final String TIP_TYPE = "tip_pn";
    private static final String FIRST_USER_TYPE = "first_user";
    private static final String ONE_ON_ONE_MOVE_TYPE = "1on1_move";
    private static final String ONE_ON_ONE_CHAT_TYPE = "1on1_chat";
    private static final int PENDING_INTENT_REQUEST_CODE = 1;
    /**
     * Every notification is posted under this single id, so each new one replaces the previous one
     * in the status bar instead of stacking.
     */
    private static final int NOTIFICATION_ID_C2DM = 1;
    private static final int LED_COLOR_RED = -65536;
    private static final int LED_ON_MS = 1000;
    private static final int LED_OFF_MS = 500;
    private static final String BUDDY_NAME_EXTRA = "buddyName";
    public static final String TIMED_INCENTIVE_TYPE = "ipnt";
    /**
     * Each key below is stored with the session name and ":" in front, so every session keeps its
     * own token, version and timestamp in this one preferences file.
     */
    private static final String GCM_PREFS_NAME = "gcm";
    private static final String REGISTRATION_ID_KEY = "registration_id";
    private static final String APP_VERSION_KEY = "appVersion";
    private static final String REGISTRATION_TIME_KEY = "registration_time";
    /**
     * Used only for C2DM registration; the GCM path takes its sender id from
     * Device.getGoogleProjectId instead.
     */
    private static final String GCM_SENDER_ID = "c2dm-sender@mail.example";
    private static final String TITLE_KEY = "title";
    private static final String ALERT_KEY = "alert";
    private static final String ANDROID_KEY = "android";
    /**
     * Holds the type string, read into ztrack in parseNotification; a parsed 1On1Data object
     * overrides it with ONE_ON_ONE_TYPE.
     */
    private static final String TYPE_KEY = "t";
    private static final String PAYLOAD_KEY = "payload";
    private static final String RUID_KEY = "ruid";
    private static final String RSNID_KEY = "rsnid";
    private static final String SEND_KEY_KEY = "sendkey";
    private static final String ONE_ON_ONE_DATA_KEY = "1On1Data";
    private static final String GAME_ID_KEY = "gameid";
    private static final String PIC_URL_KEY = "simgurl";
    /**
     * Fallbacks used when the payload lacks a title, message or type, so a partial payload still
     * yields a notification.
     */
    private static final String DEFAULT_TITLE = "Card Room";
    private static final String DEFAULT_MESSAGE = "Message";
    private static final String DEFAULT_TYPE = "default";
    private static final String CHIP_GIFT_TYPE = "chip_gift";
    private static final String BUDDY_TYPE = "buddy";
    private static final String DAILY_LOTTERY_TYPE = "daily_lottery";
    private static final String ONE_ON_ONE_TYPE = "1ON1_PN";
    /**
     * Package-private so GcmRegisterTask logs under the same tag.
     */
    static final String TAG = GcmNotificationHelper.class.getSimpleName();

    /**
     * Private and only ever incremented in postNotification, so the number shown on notifications
     * keeps growing for the life of the process.
     */
    private static int notificationCounter = 0;

    public static void register() {

        if (isGcmEnabled()) {
            registerWithGcm();
        } else {
            registerWithC2dm();
        }
    }

    private static void registerWithGcm() {
        // Without a usable Play services install, the GCM branch falls back to C2DM, so a device
        // in the GCM experiment still gets registered.
        if (checkPlayServices()) {
            String gcmRegistrationId = getRegistrationId();

            // An empty id means there is no usable cached token; when a valid one exists nothing
            // is done and the token is not sent to the server again.
            if (gcmRegistrationId.isEmpty()) {
                registerInBackground();
            }
        } else {
            AppLog.logInfo(TAG, "No valid Google Play Services APK found, using C2DM as fallback.");
            Crittercism.leaveBreadcrumb("No valid Google Play Services APK found, using C2DM as fallback.");

            registerWithC2dm();
        }
    }

    private static void registerInBackground() {
        // gcm.register performs network I/O, so registration runs on BackgroundExecutor rather
        // than on the caller's thread.
        BackgroundExecutor.execute(new GcmRegisterTask());
    }

    private static SharedPreferences getGcmPreferences() {
        final Context context = LivePokerApplication.getContext();
        return context.getSharedPreferences(GCM_PREFS_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Returns the cached token, or "" when it must be refreshed. Device.getLastSynced() is used
     * here as the maximum token age in ms. Example: token stored at 1,000,000, limit 500,000, now
     * 1,600,000; elapsed is 600,000, which is at least 500,000, so "" is returned and a new
     * registration follows.
     */
    private static String getRegistrationId() {
        final Device device = Device.getInstance();
        final String sessionName = device.getSessionName();
        final SharedPreferences prefs = getGcmPreferences();

        String registrationId = prefs.getString(sessionName + ":" + REGISTRATION_ID_KEY, "");
        if (registrationId.isEmpty()) {
            AppLog.logInfo(TAG, "Registration not found.");
            registrationId = "";
        }
        else {
            final String registeredVersionName = prefs.getString(sessionName + ":" + APP_VERSION_KEY,  "");
            final String currentVersionName = LivePokerApplication.getVersionName();
            final long timeOfRegisteredGcmToken = prefs.getLong(sessionName + ":" + REGISTRATION_TIME_KEY, 0);
            final long elapsedSinceRegistration = (System.currentTimeMillis() - timeOfRegisteredGcmToken);
            final long timeToKeepTokenSinceLastActiveDay = device.getLastSynced();

            // A zero stored time or a zero limit also forces a refresh, so a token without a
            // timestamp, or a device without a sync value, is never kept.
            if (!registeredVersionName.equals(currentVersionName) ||
                timeOfRegisteredGcmToken == 0 ||
                timeToKeepTokenSinceLastActiveDay == 0 ||
                elapsedSinceRegistration >= timeToKeepTokenSinceLastActiveDay) {

                AppLog.logInfo(TAG, "App version changed or token expired, refreshing GCM token");
                Crittercism.leaveBreadcrumb("App version changed or token expired, refreshing GCM token");
                registrationId = "";
            }
        }

        return registrationId;
    }

    /**
     * Writes the token together with the current version name and time, which are the three values
     * getRegistrationId checks. commit() writes synchronously, so the entry is on disk before
     * GcmRegisterTask sends the token to the server.
     */
    public static void storeRegistrationId(final String registrationId) {
        final Device device = Device.getInstance();
        final String sessionName = device.getSessionName();
        final SharedPreferences prefs = getGcmPreferences();
        
        final String appVersionName = LivePokerApplication.getVersionName();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(sessionName + ":" + REGISTRATION_ID_KEY, registrationId);
        editor.putString(sessionName + ":" + APP_VERSION_KEY, appVersionName);
        editor.putLong(sessionName + ":" + REGISTRATION_TIME_KEY, System.currentTimeMillis());
        editor.commit();
    }

    private static void registerWithC2dm() {

        final Context context = LivePokerApplication.getContext();

        // C2DM needs API level 8 or higher; older devices only log and are left unregistered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

            final String registrationId = C2DMessaging.getRegistrationId(context);

            // C2DMessaging keeps its own stored id, and registration is attempted only when that
            // is empty; any exception from register is logged and not rethrown.
            if (registrationId.length() == 0) {

                AppLog.logDebug(TAG, "No C2DM registration ID. Attempting to register.");

                try {
                    C2DMessaging.register(context, GCM_SENDER_ID);
                } catch (Exception ex) {
                    AppLog.logError(TAG, "Failed to register C2DM!", ex);
                }

            } else {
                AppLog.logDebug(TAG, "Still registered for C2DM with ID: " + registrationId);
            }
        } else {

            AppLog.logDebug(TAG, "API is 2.1 or below and doesn't support C2DM");
        }
    }

    public static boolean isGcmEnabled() {
        return ExperimentManager.getInstance().isGcmMigrationEnabled();
    }

    /**
     * Only SUCCESS counts; every other result code, even one the user could resolve, makes the
     * caller fall back to C2DM.
     */
    private static boolean checkPlayServices() {
        // Check that Google Play services is available
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(LivePokerApplication.getContext());

        // If Google Play services is available
        return ConnectionResult.SUCCESS == resultCode;
    }

    /**
     * Builds the SET_GCM_DEVICE_TOKEN request URL from UrlHelper.appendIpid and adds the token as
     * the "token" query value.
     */
    public static String getSetTokenUrl(final String registration_id) {
        return UrlHelper.appendIpid("SET_GCM_DEVICE_TOKEN")
            .concat("&token=")
            .concat(registration_id);
    }

    /* C2DM will have an intent to dispatch and display immediately when a rich notification packet is received */

    public static void handleMessage(final Context context, final Intent intent) {

        try {
            String payloadText = intent.getStringExtra(PAYLOAD_KEY);
            // A missing extra is turned into a JSONException so it ends in the same log-and-drop
            // path as malformed JSON.
            if (payloadText == null) {
                throw new JSONException("Missing " + PAYLOAD_KEY + " extra");
            }
            JSONObject payload = new JSONObject( payloadText );
            AppLog.logDebug(TAG, "C2DM payload: " + payload);

            LivePokerNotification notification = parseNotification(context, payload);

            // parseNotification returns null only when the recipient check fails, so nothing is
            // shown in that case.
            if (notification != null) {
            	final Device device = Device.getInstance();
                final SessionData session = device.getGameSession();
                final UserProfile user = (session == null) ? null : session.getLobby();
                final OOONotificationListener notificationListener = (user == null) ? null : user.getOooListener();

                // A one-on-one notification is not posted while the moves screen is the current
                // listener and not paused; that screen is told to refresh on the UI thread
                // instead. Any other combination, including a paused moves screen, posts a system
                // notification.
                if (notification.getType().equals(NotificationType.ONE_ON_ONE) && (notificationListener != null) &&
                    (notificationListener instanceof OOOMovesActivity) && !((OOOMovesActivity) notificationListener).isPaused()) {

                    UiHandler.getInstance().post(new OneOnOneRefreshTask());

                } else {
                    String picUrl = notification.getPicUrl();
                    if (picUrl != null) {
                        // With a picture URL and the rich-push experiment on, the download runs in
                        // the background and PictureFetchTask posts the notification later;
                        // otherwise the URL is ignored and the notification is posted now with the
                        // standard layout.
                        if (ExperimentManager.getInstance().isRichPushNotif()) {

                            BackgroundExecutor.execute(new PictureFetchTask(picUrl, context, notification));


                        } else {

                            postNotification(context, R.drawable.notif_icon, R.drawable.meldelix_poker_appicon, notification, null);
                        }
                    } else {

                        postNotification(context, R.drawable.notif_icon, R.drawable.meldelix_poker_appicon, notification, null);
                    }
                }
            } else {
                AppLog.logError(TAG, "LivePokerNotification object is null, perhaps the ruid and device id didn't match");
            }
        } catch (JSONException ex) {
            AppLog.logError(TAG, "Problem retrieving C2DMessage", ex);
        }
    }

    /**
     * Every field is read in its own try block, so one missing or bad key falls back to a default
     * or null without affecting the others.
     */
    private static LivePokerNotification parseNotification(final Context context, final JSONObject payload) {

        JSONObject data;
        LivePokerNotification notification;

        String message;
        String title;
        String picUrl;
        String ruid;
        String sendkey;
        String rsnid;
        String ztrack;
        StringLongPair data1on1;

        try {
            title = payload.getString(TITLE_KEY);
        } catch (JSONException e) {
            AppLog.logError( TAG, "Problem parsing C2DM title", e );
            title = DEFAULT_TITLE;
        }
        
        try {
            // Catches Exception rather than only JSONException, so any failure reading the nested
            // "android" object or its alert falls back to DEFAULT_MESSAGE.
            data = JsonUtils.getJSONObject( payload, ANDROID_KEY );
            message = data.getString(ALERT_KEY);
        } catch (Exception e) {
            AppLog.logError( TAG, "Problem parsing C2DM content", e );
            message = DEFAULT_MESSAGE;
        }

        try {
            // The picture URL is optional; the has() check keeps its absence from being logged as
            // an error.
            picUrl = payload.has(PIC_URL_KEY) ? payload.getString(PIC_URL_KEY) : null;
        } catch (JSONException e) {
            AppLog.logError( TAG, "Problem parsing C2DM picUrl", e );
            picUrl = null;
        }
        
        try {
            ruid = payload.getString(RUID_KEY);
        } catch (JSONException e) {
            AppLog.logError( TAG, "Problem parsing C2DM ruid", e );
            ruid = null;
        }
        
        try {
            sendkey = payload.getString(SEND_KEY_KEY);
        } catch (JSONException e) {
            AppLog.logError( TAG, "Problem parsing C2DM sendKey", e );
            sendkey = null;
        }
        
        try {
            rsnid = payload.getString(RSNID_KEY);
        } catch (JSONException e) {
            AppLog.logError( TAG, "Problem parsing C2DM rsnid", e );
            rsnid = null;
        }
        
        try {
            ztrack = payload.getString(TYPE_KEY);
        } catch (JSONException e) {
            AppLog.logError( TAG, "Problem parsing C2DM ztrack", e );
            ztrack = DEFAULT_TYPE;
        }

        // When 1On1Data is present, its "ts" is read in seconds and scaled to ms (for example
        // 1,500 becomes 1,500,000), and the type is forced to ONE_ON_ONE_TYPE whatever "t" said. A
        // parse failure drops the data and resets the type to DEFAULT_TYPE, which later maps to
        // NotificationType.NONE.
        try {
            if (payload.has(ONE_ON_ONE_DATA_KEY)) {

                JSONObject object = payload.getJSONObject(ONE_ON_ONE_DATA_KEY);
                String gameid = object.getString(GAME_ID_KEY);
                Long ts = object.getLong("ts") * 1000;

                data1on1 = new StringLongPair(gameid, ts);
                ztrack = ONE_ON_ONE_TYPE;

            } else {
                data1on1 = null;
            }

        } catch (JSONException e) {
            data1on1 = null;
            AppLog.logError( TAG, "Problem parsing C2DM rsnid", e );
            ztrack = DEFAULT_TYPE;
        }

        final String userId = getSavedUserId(context);

        // verify rsnId & rUid
        if (ruid == null) {
            AppLog.logInfo(TAG, "C2DM payload ruid is NULL");
        } else if (rsnid == null) {
            AppLog.logInfo(TAG, "C2DM payload rsnid is NULL");
        } else if (userId == null) {
            AppLog.logInfo(TAG, "Last logged in userId is NULL");
        } else {
            AppLog.logInfo(
                    TAG,
                    "C2DM payload rsnid: " + rsnid + " ruid: " + ruid + " user id: "
                            + userId);
        }

        // pos is the index of the first ":" in the saved user id, or -1 when there is none.
        int pos = 0;
        if (userId != null) {
            pos = userId.indexOf(":");
        }

        final boolean isValidRuid;
        // The notification is rejected only when rsnid, ruid and the saved user id are all present
        // and non-empty and the part after the first ":" differs from ruid; any missing value lets
        // it through. rsnid is checked only for presence, never compared. Example: user id "1:42"
        // with ruid "42" passes, with ruid "7" returns null; a user id "42" with no colon is
        // compared whole.
        if ((rsnid != null) && (rsnid.length() != 0) &&
            (ruid != null) && (ruid.length() != 0) &&
            (userId != null) &&
            ((pos > userId.length()-1) ||
             !userId.substring(userId.indexOf(":") + 1).equals(ruid))) {
            isValidRuid = false;
        }
        else {
            isValidRuid = true;
        }

        if (!isValidRuid) {
            notification = null;
        }
        else {
            // Case-insensitive mapping. buddy and social_news both become BUDDY_ONLINE;
            // daily_lottery, tip_pn and first_user become DAILY_BONUS; any unknown string becomes
            // NONE.
            if (ztrack.equalsIgnoreCase(CHIP_GIFT_TYPE)) {
                notification = new LivePokerNotification(LivePokerNotification.NotificationType.CHIP_GIFT, title, message, sendkey, picUrl);
            } else if (ztrack.equalsIgnoreCase(BUDDY_TYPE) || ztrack.equalsIgnoreCase(SOCIAL_NEWS_TYPE)) {
                notification = new LivePokerNotification(LivePokerNotification.NotificationType.BUDDY_ONLINE, title, message, sendkey, picUrl);
            } else if (ztrack.equalsIgnoreCase(DAILY_LOTTERY_TYPE)||
                       ztrack.equalsIgnoreCase(TIP_TYPE) ||
                       ztrack.equalsIgnoreCase(FIRST_USER_TYPE)) {
                
                notification = new LivePokerNotification(LivePokerNotification.NotificationType.DAILY_BONUS, title, message, sendkey, picUrl);

            } else if (ztrack.equalsIgnoreCase(ONE_ON_ONE_TYPE) ||
                       ztrack.equalsIgnoreCase(ONE_ON_ONE_MOVE_TYPE) ||
                       ztrack.equalsIgnoreCase(ONE_ON_ONE_CHAT_TYPE)) {

                // One-on-one notifications are built from the game id and timestamp pair, which is
                // null when "t" named a one-on-one type but no 1On1Data was parsed.
                notification = new LivePokerNotification( LivePokerNotification.NotificationType.ONE_ON_ONE, title, message, data1on1 );
                
            } else if (ztrack.equalsIgnoreCase(TIMED_INCENTIVE_TYPE)) {

                notification = new LivePokerNotification( LivePokerNotification.NotificationType.TIMED_INCENTIVIZED, title, message, sendkey, picUrl);

            } else {

                notification = new LivePokerNotification( LivePokerNotification.NotificationType.NONE, title, message, sendkey, picUrl);
            }
        }
        AppLog.logDebug(TAG, "C2DM notification title: " + title + " || content: " + message + " || ztrack: " + ztrack);

        return notification;
    }

    /**
     * Reads "userId" from the device preferences; returns null when the key is absent or when a
     * NullPointerException is caught while reading.
     */
    private static String getSavedUserId(final Context context) {
        String savedUserId = null;

        try {
            SharedPreferences devicePrefs = context.getSharedPreferences(
                    "LivePokerDevicePreferences", Context.MODE_PRIVATE);

            savedUserId = devicePrefs.getString("userId", null);
            AppLog.logDebug(TAG, "Getting Device Preferences userId = " + savedUserId);

        } catch (NullPointerException e) {

            AppLog.logError(TAG, e.toString());
        }

        return savedUserId;
    }

    /**
     * Package-private so NotificationPostTask can call it once a picture has been fetched. The
     * switch returns early when the user has turned the matching setting off. CHIP_GIFT and
     * DAILY_BONUS share the free-chips setting; TIMED_INCENTIVIZED and NONE skip the check and are
     * always shown.
     */
    static void postNotification(final Context context, int smallIconRes, int largeIconRes, LivePokerNotification notification, Bitmap picture) {
        boolean show = false;

        if (AppLog.DEBUG_BUILD) {
           AppLog.logDebug(TAG, "In postNotification, picture=" + picture);
        }
        
        switch (notification.getType()) {
            case CHIP_GIFT:
                show = Settings.getInstance( context ).isNotifyFreeChips();
                if (!show)
                {
                    AppLog.logDebug(TAG, "App settings say no C2DM chip gift Notifications");
                    return;
                }
                break;

            case BUDDY_ONLINE:
                show = Settings.getInstance( context ).isNotifyBuddyOnline();
                if (!show)
                {
                    AppLog.logDebug(TAG, "App settings say no C2DM Buddy Online Notifications");
                    return;
                }
                break;

            case DAILY_BONUS:
                show = Settings.getInstance( context ).isNotifyFreeChips();
                if (!show)
                {
                    AppLog.logDebug(TAG, "App settings say no C2DM Daily Bonus Notifications");
                    return;
                }
                break;
            case ONE_ON_ONE:
                show = Settings.getInstance( context ).isNotifyOneOnOne();
                if (!show)
                {
                    AppLog.logDebug(TAG, "App settings say no C2DM 1ON1 Notifications");
                    return;
                }
                break;
            default:
                break;
        }

        // The picture layout is used only when a bitmap is given and the device is not a tablet;
        // on tablets the picture is dropped and the standard layout is used.
        final boolean hasCustomView = (picture != null) && !TabletHelper.isTablet(context);
        final RemoteViews rVs = !hasCustomView ? null : new RemoteViews(context.getPackageName(), R.layout.custom_notification);

        if (hasCustomView) {

            rVs.setImageViewBitmap(R.id.image, picture);
            rVs.setTextViewText(R.id.title, notification.getTitle());
            rVs.setTextViewText(R.id.text, notification.getMessage());
        }

        NotificationManager nm = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );

        // A tap opens LoadingActivity as a launcher MAIN intent; CLEAR_TOP with SINGLE_TOP reuses
        // an existing instance and clears activities above it, and the extras carry the type and
        // send key so the screen can react.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, LoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        Bundle bundle = new Bundle();
        bundle.putSerializable("notificationType", notification.getType());
        bundle.putString("sendKey", notification.getSendKey());

       intent.putExtras(bundle);

       if (notification.getType().equals(NotificationType.BUDDY_ONLINE)) {
                // The buddy name is the first space-separated word of the title, e.g. "Player1 is
                // online" gives "Player1"; "Buddy" is used when the title is null.
                final String buddyName = (notification.getTitle() != null) ?
                                         notification.getTitle().split(" ")[0] : "Buddy";
                intent.putExtra(BUDDY_NAME_EXTRA, buddyName);
       } else if (notification.getType().equals(NotificationType.ONE_ON_ONE)) {
            IntentExtras.putExtra(intent, "oooNotifData", notification.getOneOnOneData());
       }

       // The same request code is used every time; FLAG_UPDATE_CURRENT refreshes the extras
       PendingIntent pi = PendingIntent.getActivity( context,
                                                     PENDING_INTENT_REQUEST_CODE,
                                                     intent,
                                                     PendingIntent.FLAG_UPDATE_CURRENT);

       NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder( context );

       notificationBuilder.setSmallIcon( smallIconRes )
                         .setContentTitle( notification.getTitle())
                         .setContentText( notification.getMessage())
                         .setLights(LED_COLOR_RED, LED_ON_MS, LED_OFF_MS)
                         .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                         .setAutoCancel(true)
                         .setNumber(++notificationCounter) // Number is incremented every time a new notification is created.
                         .setContentIntent(pi)
                         .setLargeIcon( BitmapFactory.decodeResource( context.getResources(), largeIconRes ));

        if (hasCustomView) {

            // Replaces the standard content with the RemoteViews filled in above, which show the
            // picture, title and message.
            notificationBuilder.setContent(rVs);
        }

        AppLog.logDebug( TAG, "C2DM notification: " + notificationBuilder.toString() );

        nm.notify( NOTIFICATION_ID_C2DM, notificationBuilder.getNotification() );
        
    }

}
