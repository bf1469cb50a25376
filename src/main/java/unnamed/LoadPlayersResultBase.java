/*
 * Abstract base extended by the call classes such as LoadPlayerByIdCall. Its c override wraps a
 * Status in a LoadPlayersResultImpl bound to this object.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Players.LoadPlayersResult;

abstract class LoadPlayersResultBase extends com.google.android.gms.games.g
{

	public LoadPlayersResult toLoadPlayersResult(Status status)
	{
		return new LoadPlayersResultImpl(this, status);
	}

	@Override
	public Result c(Status status)
	{
		return toLoadPlayersResult(status);
	}
}
