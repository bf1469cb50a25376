/*
 * Handles alarm broadcasts for scheduled local notifications: it wakes the device, rebuilds the
 * notification from the intent extras, and then either posts it or skips it. Each alarm with
 * extras is logged as a tracking counter event marked scheduled or unsent. A notification is
 * skipped when a repeating one has expired (which also cancels it), when the app is visible, or
 * when game alerts are turned off in settings. A posted notification opens the loading activity
 * with the notification type attached, and its fire time and type are saved in settings.
 */
package com.meldelix.livepoker.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.presentation.LoadingActivity;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

public class AlarmNotificationReceiver extends BroadcastReceiver
{
    /**
     * Also used as the wake lock tag.
     */
    public final static String ALARM_ACTION = "com.meldelix.livepoker.util.AlarmNotification";

    // wake lock is held for at most 30 secs
    private static final long WAKE_LOCK_TIMEOUT_MS = 30000;
    
    private static final String LOG_TAG = "LocalNotif";

    @Override 
    public void onReceive(Context context, Intent intent)
    {
        // Hold a wake lock that turns the screen on and times out by itself
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, ALARM_ACTION);
        // The timed acquire releases the lock by itself after the timeout, so this method needs no
        // explicit release.
        wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
        
        Bundle b = intent.getExtras();
        
        // Without extras there is nothing to rebuild, so no event is recorded and nothing is
        // shown.
        if (b == null)
            AppLog.logError(LOG_TAG, "No Bundle data with alarm notification. Cannot construct Local Notif.");
        else {
            LocalNotification localNotif = LocalNotification.fromBundle(b);
            long timeSinceEpochSecs = System.currentTimeMillis()/1000;
            
            // is this a repeating notif that has expired?
            if (localNotif.expiration > 0 && localNotif.expiration < System.currentTimeMillis()) {
                recordEvent(localNotif.id, timeSinceEpochSecs, false);
                localNotif.cancel(context);
                AppLog.logDebug(LOG_TAG, "Local notification not sent -- repeating notification has expired.");
            }
            // are we in the app? then don't send notification
            else if (LivePokerApplication.isVisible()) {
                recordEvent(localNotif.id, timeSinceEpochSecs, false);
                AppLog.logDebug(LOG_TAG, "Local notification not sent -- application is visible.");
            }
            // does user not want game alerts? then don't send notification
            else if (!Settings.getInstance(LivePokerApplication.getContext()).isGameAlerts()) {
                recordEvent(localNotif.id, timeSinceEpochSecs, false);
                AppLog.logDebug(LOG_TAG, "Local notification not sent -- game alerts have been turned off.");
            }
            else {
                // The event is recorded as sent before posting, so it stays counted as sent even
                // if building or posting throws below.
                recordEvent(localNotif.id, timeSinceEpochSecs, true);
                try
                {
                    // Create the notification
                    Notification n = buildNotification(context, localNotif);
                    
                    // And pass it to the NotificationManager
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Settings are updated before notify, so they are saved even if notify fails.
                    Settings.getInstance(LivePokerApplication.getContext()).setLastLocalNotifTime(localNotif.fireTime);
                    Settings.getInstance(LivePokerApplication.getContext()).setLastLocalNotif(LivePokerNotification.NotificationType.fromId(localNotif.id).getValue());
                    manager.notify(localNotif.id, n);
                }
                catch (Exception e)
                {
                    // Any exception is only logged, and the verbose launch log below still runs.
                    AppLog.logError(LOG_TAG, "Local notification not sent -- error occured: " + e);
                }

                AppLog.logVerbose(LOG_TAG, "Launched Notification " + localNotif);
            }
        }
    }
    
    private Notification buildNotification(Context context, LocalNotification localNotif)
    {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        
        // set up a content Intent for when the Notification is clicked
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(LivePokerApplication.getContext(), LoadingActivity.class);

        // The main action, launcher category and these flags make a tap start the app as its
        // launcher icon would, resetting the task if needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        Bundle bundle = new Bundle();
        // The notification type is passed to the activity under the key notificationType.
        bundle.putSerializable("notificationType", LivePokerNotification.NotificationType.fromId(localNotif.id));
        intent.putExtras(bundle);
        
        builder.setContentTitle((CharSequence) localNotif.title);
        builder.setContentText((CharSequence) localNotif.message);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // These options let the decoder purge and share the memory of the icon bitmap.
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.meldelix_poker_appicon, opts));
        builder.setSmallIcon(R.drawable.notif_icon);
        builder.setAutoCancel(true);
        // All bits set turns on every default: sound, vibration and lights.
        builder.setDefaults(0xffffffff);
        // Using the id as the request code keeps one pending intent per notification type, and
        // FLAG_UPDATE_CURRENT replaces its extras when it is reused.
        builder.setContentIntent(PendingIntent.getActivity(context, localNotif.id/* unique per notif type */, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        return builder.getNotification();
    }
    
    private void recordEvent(int notifId, long timeSinceEpochSecs, boolean sent)
    {
        CounterEventBuilder ceBuilder;
        ceBuilder = new CounterEventBuilder(
            ZTrackEnums.Counter.NOTIFICATION,
            ZTrackEnums.Kingdom.LOCAL,
            sent ? ZTrackEnums.Phylum.SCHEDULED : ZTrackEnums.Phylum.UNSENT,
            timeSinceEpochSecs
        );
        // The value of the notification type is used as the custom class of the event.
        ceBuilder.withZClass(ZTrackEnums.ZClass.ofCustom(LivePokerNotification.NotificationType.fromId(notifId).getValue()));
        ceBuilder.send();
    }
}
