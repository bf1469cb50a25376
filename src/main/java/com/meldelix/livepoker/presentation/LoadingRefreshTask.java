/*
 * Redraws the loading activity's online-player count, reading the value when the task runs rather
 * than when it is built.
 */
package com.meldelix.livepoker.presentation;

class LoadingRefreshTask implements Runnable
	{
	final LoadingActivity	activity;

	LoadingRefreshTask(LoadingActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void run()
		{
		LoadingActivity.showNumPlayersOnline(activity, activity.numPlayersOnline);
		}
	}
