/*
 * Abstract base whose c override wraps a Status in an XpStreamResultImpl bound to this object.
 * Both xp stream calls extend it.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Players.LoadXpStreamResult;

abstract class XpStreamResultBase extends com.google.android.gms.games.g
{

	public LoadXpStreamResult toXpStreamResult(Status status)
	{
		return new XpStreamResultImpl(this, status);
	}

	@Override
	public Result c(Status status)
	{
		return toXpStreamResult(status);
	}
}
