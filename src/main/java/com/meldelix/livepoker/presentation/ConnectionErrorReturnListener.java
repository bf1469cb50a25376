/*
 * Button handler for the dialog from ConnectionErrorDialogRunnable. It cancels the dialog and
 * finishes any current game activity before resetting the Device session. It then opens
 * LoadingActivity, finishes the screen and clears its errorMessageShown flag.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.LivePokerGameContext;

class ConnectionErrorReturnListener implements DialogInterface.OnClickListener {
	final ConnectionErrorDialogRunnable parent;
	ConnectionErrorReturnListener(ConnectionErrorDialogRunnable p) {
		parent = p;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		
		// Close the current game activity
		if(LivePokerGameContext.getInstance().getCurrentGameActivity() != null) {
			LivePokerGameContext.getInstance().getCurrentGameActivity().finish();
		}
		
		// Log out
		Device.getInstance().reset();
		
		// Show the loading activity
		if(parent.screen instanceof LoadingActivity) {
			// When the screen is itself LoadingActivity, a fresh intent with
			// FLAG_ACTIVITY_CLEAR_TOP is started from it. Other screens go through
			// startWithTransition with no animation.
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
