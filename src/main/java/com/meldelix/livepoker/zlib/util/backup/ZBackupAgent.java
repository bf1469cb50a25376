package com.meldelix.livepoker.zlib.util.backup;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.SharedPreferencesBackupHelper;
import android.os.ParcelFileDescriptor;

import com.meldelix.livepoker.util.AppLog;

import java.io.IOException;

/**
 * Backs up the shared preferences file that BackupManager writes, so values stored there can be
 * restored after reinstalling.
 */
public class ZBackupAgent extends BackupAgentHelper {
	static final String TAG = "ZBackupAgent";

	// A key to uniquely identify the set of backup data
	static final String PREFERENCES_KEY = "MELDELIX_PERSISTING_CLOUD_PREFERENCES";

	/**
	 * Create the backup agent - called by the Android framework while being
	 * instantiated.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		// Create a helper for internal app preferences
		SharedPreferencesBackupHelper preferences_helper = new SharedPreferencesBackupHelper(
				this, BackupManager.PREFERENCES_NAME);

		// Add the preferences_helper to the backup agent
		addHelper(PREFERENCES_KEY, preferences_helper);

		AppLog.logVerbose(TAG, "Creating Backup agent");
	}

	@Override
	public void onRestore(BackupDataInput data, int appVersionCode,
			ParcelFileDescriptor newState) throws IOException {
		// The superclass performs the restore through the registered helpers; this override only
		// adds logging.
		super.onRestore(data, appVersionCode, newState);
		AppLog.logVerbose(TAG, "Restoring from backup");
	}

	@Override
	public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
			ParcelFileDescriptor newState) throws IOException {
		super.onBackup(oldState, data, newState);
		AppLog.logVerbose(TAG, "Backing up data");
	}
}
