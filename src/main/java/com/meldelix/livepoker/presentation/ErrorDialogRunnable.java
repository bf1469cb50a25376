/*
 * Builds and shows an error AlertDialog on the context activity with the given message resource.
 * Its OK button hands back to screen through ErrorDialogRetryListener, which carries the same
 * message id and error.
 */
package com.meldelix.livepoker.presentation;

import android.app.AlertDialog;
import android.view.WindowManager;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

class ErrorDialogRunnable implements Runnable {
	final ScreenActivity context;
	final ScreenActivity screen;
	final int messageId;
	final Throwable error;
	
	ErrorDialogRunnable(ScreenActivity s, ScreenActivity ctx, final int messageId_, final Throwable error_) {
		screen = s;
		context = ctx;
		messageId = messageId_;
		error = error_;
	}
	
	@Override
	public void run() {
		// Showing on a context whose window is gone throws BadTokenException, which is logged and
		// printed. Any other Exception is only printed, so none escapes run.
		try {
			AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.error_title))
				.setMessage(context.getString(messageId))
				.setNegativeButton("OK", new ErrorDialogRetryListener(ErrorDialogRunnable.this))
				.create();
		
			dialog.show();
		} catch(WindowManager.BadTokenException bte) {
			AppLog.logError("ScreenActivity", "We tried to show UI widget on an activity that's not running");
			bte.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
