/*
 * Holds a local notification (id, fire time, title, message, expiration) that is delivered as an
 * AlarmManager broadcast and rebuilt on receipt. schedule and scheduleRepeating pack every field
 * into a bundle through toBundle and wrap it in a broadcast PendingIntent keyed by id. They hand
 * that intent to AlarmManager with RTC_WAKEUP. fromBundle reverses the packing. cancel rebuilds
 * the same PendingIntent to withdraw the alarm, then sends a tracking counter. The fields are
 * public and must be set before scheduling.
 */
package com.meldelix.livepoker.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

public class LocalNotification {
	private static final String TAG = "LocalNotification";
	private static final String EXTRA_ID = "com.meldelix.livepoker.util.LocalNotification.ID";
	private static final String EXTRA_FIRE_TIME = "com.meldelix.livepoker.util.LocalNotification.FireTime";
	private static final String EXTRA_TITLE = "com.meldelix.livepoker.util.LocalNotification.Title";
	private static final String EXTRA_MESSAGE = "com.meldelix.livepoker.util.LocalNotification.Message";
	private static final String EXTRA_EXPIRATION = "com.meldelix.livepoker.util.LocalNotification.Expiration";
    private static final String DEFAULT_TITLE = "Meldelix Poker";
	private static final String DEFAULT_MESSAGE = "";
	private static final long EXPIRY_PADDING_MS = 15000L;

    public int id;
	public long fireTime;
	public String title;
	public String message;
	public long expiration;
	
	public LocalNotification() {
		this.id = 0;
		this.fireTime = System.currentTimeMillis();
		this.title = DEFAULT_TITLE;
		this.message = DEFAULT_MESSAGE;
		this.expiration = 0;
	}
	
	public void schedule(Context c) {
		// When no expiration later than the fire time is set, it becomes the fire time plus 15 s:
		// fireTime 1,000,000 with expiration 0 gives 1,015,000.
		if (expiration <= fireTime) {
		    expiration = fireTime + EXPIRY_PADDING_MS;
		}
		
		PendingIntent pi = createPendingIntent(c);
		AlarmManager m = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
		// Any alarm registered under an equal PendingIntent is removed before the new one is set.
		m.cancel(pi);
		m.set(AlarmManager.RTC_WAKEUP, fireTime, pi);
	}

	public void scheduleRepeating(Context c, long repeatMillis) {
	    // A repeating alarm needs an expiration already set. It is padded by 15 s but, unlike in
	    // schedule, not compared with fireTime.
	    if (expiration > 0) {
            expiration = expiration + EXPIRY_PADDING_MS;
            PendingIntent pi = createPendingIntent(c);
            AlarmManager m = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
            m.setRepeating(AlarmManager.RTC_WAKEUP, fireTime, repeatMillis, pi);
	    } else {
	        AppLog.logError(TAG, "Cannont schedule repeating local notification. Expiration is required.");
	    }
	}

	
    public void cancel(Context c) {
        PendingIntent pi = createPendingIntent(c);
        AlarmManager m = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        m.cancel(pi);
		// After cancelling, sends a NOTIFICATION/LOCAL/UNSENT counter stamped in seconds and
		// tagged with the last local notification stored in Settings.
		new CounterEventBuilder(ZTrackEnums.Counter.NOTIFICATION, ZTrackEnums.Kingdom.LOCAL, ZTrackEnums.Phylum.UNSENT, System.currentTimeMillis()/1000).withZClass(ZTrackEnums.ZClass.ofCustom(Settings.getInstance(c).getLastLocalNotif())).send();
    }
	
	private PendingIntent createPendingIntent(Context c) {
        Intent i = new Intent("com.meldelix.livepoker.util.AlarmNotification");
        i.putExtras(toBundle());
        // The id is the request code, so distinct ids get separate alarms. FLAG_UPDATE_CURRENT
        // overwrites the extras of a matching existing intent with this object's current fields.
        PendingIntent pi = PendingIntent.getBroadcast(c, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;
	}
	
	private Bundle toBundle() {
		Bundle b = new Bundle();
		b.putInt(EXTRA_ID, id);
		b.putLong(EXTRA_FIRE_TIME, fireTime);
		b.putString(EXTRA_TITLE, title);
		b.putString(EXTRA_MESSAGE, message);
		b.putLong(EXTRA_EXPIRATION, expiration);
		return b;
	}
	
	/**
	 * A null bundle or missing keys fall back to the constructor defaults: id 0, fire time now,
	 * the default title and message, and expiration 0.
	 */
	public static LocalNotification fromBundle(Bundle extras) {
		LocalNotification result = new LocalNotification();
		
		if (extras != null) {
			result.id = extras.getInt(EXTRA_ID, 0);
			result.fireTime = extras.getLong(EXTRA_FIRE_TIME, System.currentTimeMillis());
			result.title = extras.getString(EXTRA_TITLE);
			if (result.title == null) {
				result.title = DEFAULT_TITLE;
			}
			
			result.message = extras.getString(EXTRA_MESSAGE);
			if (result.message == null) {
				result.message = DEFAULT_MESSAGE;
			}
			
			result.expiration = extras.getLong(EXTRA_EXPIRATION, 0);
		}		
	
		return result;
	}

	@Override
	public String toString() {
		return "LocalNotification (" + id + "): '" + title + "', '" + message + "' fires at " + fireTime + ", expires at " + expiration;
	}
}
