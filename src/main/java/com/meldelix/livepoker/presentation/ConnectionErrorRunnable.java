/*
 * Shows the server connection error dialog for the loading activity, with title, message and
 * button text taken from string resources. The dialog's button reaches the activity through this
 * runnable's field.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.DialogHelper;
import com.meldelix.livepokerclassic.R;

class ConnectionErrorRunnable implements Runnable
	{
	final LoadingActivity	activity;

	ConnectionErrorRunnable(LoadingActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void run()
		{
		DialogHelper errorDialog;

		errorDialog = new DialogHelper(activity, R.string.server_connection_error_message_title,
			R.string.server_connection_error_message_text,
			R.string.server_connection_error_message_button_text, new ConnectionErrorClickListener(this));
		errorDialog.show();
		}
	}
