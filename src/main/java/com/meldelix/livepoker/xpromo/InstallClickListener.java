/*
 * Handles the popup's install button: it records the click, closes the dialog, then tries to open
 * the app with the fixed package name and, when that does not open, sends the user to that
 * package's store page instead.
 */
package com.meldelix.livepoker.xpromo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;

/**
 * The popup's switch button: opens the promoted app, or its store page when it is not installed.
 */
final class InstallClickListener implements DialogInterface.OnClickListener {
	private static final String PACKAGE_NAME = "com.meldelix.livepoker";
	final String popupType;
	final Context context;

	InstallClickListener(String popupType, Context context) {
		this.popupType = popupType;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		XPromoManager.trackClick(popupType, "install");
		dialog.dismiss();
		if (!Device.openExternalApp(context, PACKAGE_NAME)) {
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));
			} catch (ActivityNotFoundException e) {
				AppLog.logError("XPromoManager", "No store to install " + PACKAGE_NAME, e);
			}
		}
	}
}
