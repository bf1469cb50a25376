/*
 * Button handler for the happy-hour-over dialog: it cancels the dialog, then runs the activity's
 * back-button handling.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.content.DialogInterface;

class HappyHourDialogClickListener implements DialogInterface.OnClickListener
{
	final HappyHourDialogRunnable parent;
	
	HappyHourDialogClickListener(HappyHourDialogRunnable runnable)
	{
		this.parent = runnable;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// close the dialog box and go back
		dialog.cancel();
		
		// The runnable's gameActivity is used here, and a null view is passed to the back handler.
		parent.gameActivity.backButtonOnClick(null);
		
	}
}
