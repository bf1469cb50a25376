/*
 * Forwards network-status callbacks to a game activity that is held through a weak reference, so
 * this listener alone does not keep the activity reachable. Losing and regaining the network both
 * call the activity's onDealerChanged, while a failed check calls isGoogleBillingWorking.
 */
package unnamed;

import com.meldelix.livepoker.presentation.LivePokerGameActivity;
import com.meldelix.livepoker.util.NetworkStatusChecker;

import java.lang.ref.WeakReference;

public class ActivityNetworkListener implements NetworkStatusChecker.NetworkStatusCheckerListener
{
	private WeakReference<LivePokerGameActivity> activityRef;
	
	public ActivityNetworkListener(LivePokerGameActivity pokerGameActivity)
	{
		activityRef = new WeakReference<LivePokerGameActivity>(pokerGameActivity);
	}

	@Override
	public void onNetworkLost()
	{
		if (activityRef != null)
		{
			activityRef.get().onDealerChanged();
		}
	}
	
	@Override
	public void onNetworkRestored()
	{	
		if (activityRef != null)
		{
			activityRef.get().onDealerChanged();
		}
	}
	
    @Override
    public void onNetworkCheckFailed()
    {
    	if (activityRef != null)
    		activityRef.get().isGoogleBillingWorking();
    }
    
}
