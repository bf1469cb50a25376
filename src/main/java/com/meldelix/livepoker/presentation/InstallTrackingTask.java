/*
 * Reports one app launch and one app open to the install tracker, both with "1". Any exception is
 * logged and swallowed, so a tracking failure never reaches whoever runs this task.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.sdk.installtracker.InstallTracker;

class InstallTrackingTask implements Runnable
	{
	final LoadingActivity	activity;

	InstallTrackingTask(LoadingActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void run()
		{
		try
			{
			InstallTracker installTracker = InstallTracker.getInstance(activity.getApplicationContext());

			installTracker.appLaunch("1");
			installTracker.appOpen("1");
			}
		catch(Exception ierr)
			{
			AppLog.logError("LoadingActivity", "Caught exception in InstallTracker.", ierr);
			}
		}
	}
