package com.meldelix.livepoker.xpromo;

import android.app.AlertDialog;
import android.content.Context;

import com.meldelix.livepoker.application.Device;

/**
 * Runnable used to dismiss the popup and launch the other app
 *
 */
final class DismissAndLaunchRunnable implements Runnable {
	final AlertDialog dialog;
	final Context context;
	
	DismissAndLaunchRunnable(AlertDialog dialog, Context context)
	{
		this.dialog = dialog;
		this.context =context;
	}
	
	@Override
	public void run() {
		dialog.dismiss();
		Device.openExternalApp(context, "com.meldelix.livepoker");
	}
}
