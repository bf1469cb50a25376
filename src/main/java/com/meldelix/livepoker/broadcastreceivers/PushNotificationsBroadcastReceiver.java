/*
 * For each push broadcast, copies the intent, points it at GCMIntentService and tags it with a new
 * id. It holds a partial wake lock, stored under that id in a static map, before starting the
 * service. completeWakefulIntent reads the id back, releases that lock and removes it. Both paths
 * lock on the map, which also guards the id counter.
 */
package com.meldelix.livepoker.broadcastreceivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

import com.meldelix.livepoker.intentservices.GCMIntentService;

/**
 * Receives push messages and hands them to GCMIntentService, keeping the device awake until the
 * service calls completeWakefulIntent.
 */
public class PushNotificationsBroadcastReceiver extends BroadcastReceiver {
	private static final String EXTRA_WAKE_LOCK_ID = "pushWakeLockId";
	/**
	 * The lock is acquired with this timeout, so it lapses after one minute even if
	 * completeWakefulIntent never comes.
	 */
	private static final long WAKE_LOCK_TIMEOUT_MS = 60000L;
	private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<PowerManager.WakeLock>();
	private static int nextId = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(intent).setComponent(new ComponentName(context, GCMIntentService.class));
		synchronized (wakeLocks) {
			int id = nextId++;
			service.putExtra(EXTRA_WAKE_LOCK_ID, id);
			PowerManager.WakeLock lock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
					.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "push:" + id);
			lock.setReferenceCounted(false);
			lock.acquire(WAKE_LOCK_TIMEOUT_MS);
			wakeLocks.put(id, lock);
		}
		context.startService(service);
		setResultCode(Activity.RESULT_OK);
	}

	public static void completeWakefulIntent(Intent intent) {
		// A null intent or a missing extra gives id 0, which is never issued because ids start at
		// 1, so nothing is released.
		int id = intent == null ? 0 : intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
		synchronized (wakeLocks) {
			PowerManager.WakeLock lock = wakeLocks.get(id);
			if (lock != null) {
				lock.release();
				wakeLocks.remove(id);
			}
		}
	}
}
