/*
 * Button handler for the logging problem dialog. It cancels the dialog, resets the Device session
 * and opens LoadingActivity. It then finishes the screen and clears its errorMessageShown flag.
 * Unlike the connection error handlers, it does not finish a game activity.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.meldelix.livepoker.application.Device;

class LoggingProblemDialogListener implements DialogInterface.OnClickListener {
	final LoggingProblemDialogRunnable parent;
	LoggingProblemDialogListener(LoggingProblemDialogRunnable p) {
		parent = p;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		
		// Log out
		Device.getInstance().reset();
		
		// Show the loading activity
		if(parent.screen instanceof LoadingActivity) {
			// If the screen already is LoadingActivity, a new one is started with
			// FLAG_ACTIVITY_CLEAR_TOP instead of through the transition call.
			final Context context = parent.screen.getApplicationContext();
			Intent intent = new Intent(context, LoadingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			parent.screen.startActivity(intent);
		} else {
			parent.screen.startWithTransition(LoadingActivity.class, ScreenActivity.TransitionAnimationType.NONE);
		}
		
		// Finish the current activity
		parent.screen.finish();

		// Reset error message shown
		parent.screen.errorMessageShown = false;
	}
}
