/*
 * Button handler for the connection error dialog: it closes the dialog, restarts the app through
 * the loading activity, then clears the activity's error-shown flag.
 */
package com.meldelix.livepoker.presentation;

import android.content.DialogInterface;

class ConnectionErrorClickListener implements DialogInterface.OnClickListener
	{
	final ConnectionErrorRunnable owner;

	ConnectionErrorClickListener(ConnectionErrorRunnable owner)
		{
		this.owner = owner;
		}

	@Override
	public void onClick(DialogInterface dialog, int which)
		{
		dialog.dismiss();
		owner.activity.restartApp();
		owner.activity.errorMessageShown = false;
		}
	}
