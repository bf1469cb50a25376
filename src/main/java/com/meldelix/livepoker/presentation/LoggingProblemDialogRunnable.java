/*
 * Shows the logging problem dialog on the given screen, with the connection error title and a
 * continue button. The button is handled by LoggingProblemDialogListener.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.DialogHelper;
import com.meldelix.livepokerclassic.R;

class LoggingProblemDialogRunnable implements Runnable {
	final ScreenActivity screen; 
	LoggingProblemDialogRunnable(ScreenActivity s) {
		screen = s;
	}

	@Override
	public void run() {
		DialogHelper    d   = 
			new DialogHelper(screen, R.string.server_connection_error_message_title,
					R.string.GamePopupView_LoggingProblem,
					R.string.GamePopupView_Continue,
					new LoggingProblemDialogListener(LoggingProblemDialogRunnable.this));
		d.show();
	}
}
