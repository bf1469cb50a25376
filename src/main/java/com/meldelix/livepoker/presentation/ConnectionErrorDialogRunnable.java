/*
 * When run, shows the server connection error dialog on the given screen. Its single button goes
 * to ConnectionErrorReturnListener, which reads this runnable's screen to close the game, log out
 * and restart loading.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.DialogHelper;
import com.meldelix.livepokerclassic.R;

class ConnectionErrorDialogRunnable implements Runnable {
	final ScreenActivity screen;
	ConnectionErrorDialogRunnable(ScreenActivity s) {
		screen = s;
	}
	
	@Override
	public void run() {
		DialogHelper    d   = 
				new DialogHelper(screen, R.string.server_connection_error_message_title,
						R.string.server_connection_error_message_text,
						R.string.server_connection_error_message_button_text,
						new ConnectionErrorReturnListener(ConnectionErrorDialogRunnable.this));
			d.show();
	}
}
