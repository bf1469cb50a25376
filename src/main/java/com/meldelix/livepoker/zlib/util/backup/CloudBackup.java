package com.meldelix.livepoker.zlib.util.backup;

import android.content.Context;

/**
 * Asks Android's backup service to back the app's data up (through ZBackupAgent).
 */
public class CloudBackup {
	private final android.app.backup.BackupManager backupManager;

	/**
	 * Throws when the platform has no backup service.
	 */
	public static void checkAvailable() throws ClassNotFoundException {
		Class.forName("android.app.backup.BackupManager");
	}

	public CloudBackup(Context context) {
		backupManager = new android.app.backup.BackupManager(context);
	}

	public void requestBackup() {
		backupManager.dataChanged();
	}
}
