/*
 * When run, shows the server connection error dialog on the given screen. Its one button goes to
 * ConnectionErrorRestartListener, which uses this runnable's screen to log out, reopen
 * LoadingActivity and close the game.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.DialogHelper;
import com.meldelix.livepokerclassic.R;

class ConnectionErrorRestartRunnable implements Runnable {
	final ScreenActivity screen; 
	ConnectionErrorRestartRunnable(ScreenActivity s) {
		screen = s;
	}

	@Override
	public void run() {
		DialogHelper    d   = 
			new DialogHelper(screen, R.string.server_connection_error_message_title,
					R.string.server_connection_error_message_text,
					R.string.server_connection_error_message_button_text,
					new ConnectionErrorRestartListener(ConnectionErrorRestartRunnable.this));
		d.show();
	}
}
