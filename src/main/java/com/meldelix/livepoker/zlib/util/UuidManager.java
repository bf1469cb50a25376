package com.meldelix.livepoker.zlib.util;

import android.content.Context;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.util.backup.BackupManager;

import java.util.UUID;

public class UuidManager {
	private static final String UUID_KEY = "zuuid";
	private static String uuid = null;
	private static final String TAG = "ZUuidManager";

	/**
	 * Checks the cached id first, then the stored one. Only when both are absent is a new id
	 * generated and stored, so later runs reuse it.
	 */
	public static String getUuid(Context ctx) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(TAG, "In getUuid, mUuid="+uuid);
		
		if (uuid == null) {
			// We don't have zuuid set, check if backed up
			uuid = BackupManager.retrieveValue(UUID_KEY, ctx);
			if(AppLog.DEBUG_BUILD) AppLog.logDebug(TAG, "Retrieved mUuid="+uuid);
			if(uuid == null) {
				// We don't have the zuuid back up either, so generate a new one
				uuid = generateUuid();
				AppLog.logDebug(TAG, "Saving UUID: "+uuid);
				BackupManager.backupValue(UUID_KEY, uuid, ctx);
			}
		} else {
			AppLog.logDebug(TAG, "UUID already exists: "+uuid);
		}
		return uuid;
	}

	private static String generateUuid() {
		// Gives 32 lowercase hex characters, the 36-character UUID text with its four dashes
		// removed.
		String uuid = UUID.randomUUID().toString().toLowerCase().replace("-", "");
		AppLog.logDebug(TAG, "Generating a new UUID: "+uuid);
		return uuid;
	}
}
