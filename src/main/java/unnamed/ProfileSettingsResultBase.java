/*
 * Abstract base whose protected c override wraps a Status in a ProfileSettingsResultImpl bound to
 * this object. LoadProfileSettingsCall extends it and supplies a.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Players.LoadProfileSettingsResult;

abstract class ProfileSettingsResultBase extends com.google.android.gms.games.g
{

	protected LoadProfileSettingsResult toProfileSettingsResult(Status status)
	{
		return new ProfileSettingsResultImpl(this, status);
	}

	@Override
	protected Result c(Status status)
	{
		return toProfileSettingsResult(status);
	}
}
