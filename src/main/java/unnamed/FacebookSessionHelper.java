/*
 * Extends UiLifecycleHelper to make sure a Facebook session is active. An existing active session
 * is kept; otherwise one is restored from saved state or, failing that, built for the given app
 * id.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;

public class FacebookSessionHelper extends UiLifecycleHelper
{
	private final Activity activity;
	private final Session.StatusCallback statusCallback;

	public FacebookSessionHelper(Activity activity, Session.StatusCallback callback)
	{
		super(activity, callback);
		this.activity = activity;
		this.statusCallback = callback;
	}

	public void ensureActiveSession(Bundle savedInstanceState, String appId)
	{
		Session session = Session.getActiveSession();
		if (session == null)
		{
			// If the session is null, then try to check if a saved instance state exists.
			if (savedInstanceState != null)
			{
				session = Session.restoreSession(activity, null, statusCallback, savedInstanceState);
			}
			
			// Covers both the case with no saved state and a restore that returned null, so a
			// session is always set as active below.
			if (session == null)
			{
				session = new Session.Builder(activity).setApplicationId(appId).build();
			}
			
			Session.setActiveSession(session);
		}
	}
}
