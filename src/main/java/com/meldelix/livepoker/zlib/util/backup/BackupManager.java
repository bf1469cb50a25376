/*
 * Stores string values in a private SharedPreferences file and, after each write or clear, asks
 * for a cloud backup of that file. Reads come only from the local file. The backup agent registers
 * the same file through PREFERENCES_NAME. Whether cloud backup can run is probed once per process
 * and cached.
 */
package com.meldelix.livepoker.zlib.util.backup;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldelix.livepoker.util.AppLog;

public class BackupManager {
	private static final String TAG = "ZBackupManager";

	public static final String PREFERENCES_NAME = "persisting_preferences";
	/**
	 * null means not yet probed; afterwards it holds the cached result.
	 */
	private static Boolean cloudAvailable = null;

	public static void backupValue(String key, String value, Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is stored before the backup is requested.
		editor.commit();
		AppLog.logDebug(TAG, "Backing up locally in shared preferences: "
				+ key + " value: " + value);

		triggerCloudBackup(ctx);
	}
	
	public static String retrieveValue(String key,	Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);

		// Returns null when the key was never stored or the file was cleared.
		String value = sp.getString(key, null);
		AppLog.logDebug(TAG, "Retrieving key: " + key + " with value: " + value);

		return value;
	}
	
	public static void clearBackup(Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
		AppLog.logDebug(TAG, "Clearing backup preferences.");
		
		triggerCloudBackup(ctx);
		
	}
	
	private static void triggerCloudBackup(Context ctx) {
		// Probe once whether cloud backup can be used on this device
		if(cloudAvailable == null){
			try {
				CloudBackup.checkAvailable();
				cloudAvailable = true;
			} catch (Throwable t) {
				cloudAvailable = false;
			}
		}
		
		if(cloudAvailable != null && cloudAvailable) {
			new CloudBackup(ctx).requestBackup();
			AppLog.logVerbose(TAG, "Backing data up to google cloud");
		}
		else {
			AppLog.logError(TAG, "Google cloud backup not available.");
		}
	}
}
