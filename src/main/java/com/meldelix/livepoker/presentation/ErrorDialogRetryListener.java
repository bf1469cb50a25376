/*
 * Cancels the error dialog, then calls the screen's onUnexpectedError again with the message id
 * and error the dialog was built from.
 */
package com.meldelix.livepoker.presentation;

import android.content.DialogInterface;

class ErrorDialogRetryListener implements DialogInterface.OnClickListener {
	final ErrorDialogRunnable parent;
	ErrorDialogRetryListener(ErrorDialogRunnable p) {
		parent = p;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		parent.screen.onUnexpectedError(parent.messageId, parent.error);
	}
}
