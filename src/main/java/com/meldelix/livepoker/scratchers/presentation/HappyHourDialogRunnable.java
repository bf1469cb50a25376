/*
 * Runnable that shows an alert saying the scratchers happy hour is over; its single OK button is
 * handled by HappyHourDialogClickListener. Two activity references are held, and only gameActivity
 * is used to build and own the dialog.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.app.AlertDialog;
import android.view.WindowManager;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

class HappyHourDialogRunnable implements Runnable
{
	final ScratchersGameActivity activity;
	final ScratchersGameActivity gameActivity;
	
	HappyHourDialogRunnable(ScratchersGameActivity parent, ScratchersGameActivity gameActivity)
	{
		this.activity = parent;
		this.gameActivity = gameActivity;
	}
	
	@Override
	public void run() {
		try{
			AppLog.logVerbose(ScratchersGameActivity.TAG12, "Starting to show Alert Dialog for Scratchers Happy Hour");

			AlertDialog alertDialog = new AlertDialog.Builder(gameActivity)
					.setTitle(gameActivity.getString(R.string.error_happy_hour_over_title))
					.setMessage(gameActivity.getString(R.string.error_happy_hour_over_message))
					.setNeutralButton("OK", new HappyHourDialogClickListener(this))
					.create();

			alertDialog.show();
			AppLog.logVerbose(ScratchersGameActivity.TAG12, "Finished Showing Alert Dialog for Scratchers Happy Hour");
		}
		catch (WindowManager.BadTokenException ex)
		{
			AppLog.logError(ScratchersGameActivity.TAG12, "We tried to show UI widget on an activity that's not running");
			ex.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
