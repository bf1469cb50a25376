/*
 * Keeps the Status and base given at construction, and getStatus returns that Status. The two
 * boolean accessors return fixed values that never read the status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Players.LoadProfileSettingsResult;

class ProfileSettingsResultImpl
	implements LoadProfileSettingsResult
{

	final ProfileSettingsResultBase owner;
	final Status status;

	ProfileSettingsResultImpl(ProfileSettingsResultBase base, Status resultStatus)
	{
		owner = base;
		status = resultStatus;
	}

	@Override
	public boolean b()
	{
		return false;
	}

	@Override
	public boolean a()
	{
		return true;
	}

	@Override
	public Status getStatus()
	{
		return status;
	}
}
