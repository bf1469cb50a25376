/*
 * Relays network status callbacks to the game activity through a weak reference, so this listener
 * does nothing once the activity has been collected instead of keeping it alive. Network available
 * and network unavailable both call the activity's dealer-changed handler. An unknown status calls
 * the activity's billing check and ignores its result.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.NetworkStatusChecker.NetworkStatusCheckerListener;

import java.lang.ref.WeakReference;

class ActivityNetworkListener implements NetworkStatusCheckerListener
	{
	// Members

	private	WeakReference<LivePokerGameActivity>	activityRef		= null;

	// Construction

	public	ActivityNetworkListener(LivePokerGameActivity activity)
		{
		activityRef = new WeakReference<LivePokerGameActivity>(activity);
		}

	// NetworkStatusCheckerListener implementation
	
	@Override
	public void onNetworkAvailable()
		{
		if (activityRef != null)
			{
			LivePokerGameActivity activity = activityRef.get();
			if (activity != null)
				{
				activity.onDealerChanged();
				}
			}
		}

	@Override
	public void onNetworkUnavailable()
		{
		if (activityRef != null)
			{
			LivePokerGameActivity activity = activityRef.get();
			if (activity != null)
				{
				activity.onDealerChanged();
				}
			}
		}

	@Override
	public void onNetworkStatusUnknown()
		{
		if (activityRef != null)
			{
			LivePokerGameActivity activity = activityRef.get();
			if (activity != null)
				{
				activity.isGoogleBillingWorking();
				}
			}
		}
	}
