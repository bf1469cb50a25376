/*
 * Keeps the Status and base given at construction, and getStatus returns that Status. a builds a
 * fresh n from DataHolder.as(14) on every call, whatever the status holds.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.Players.LoadPlayersResult;

class LoadPlayersResultImpl
	implements LoadPlayersResult
{

	final LoadPlayersResultBase owner;
	final Status status;

	LoadPlayersResultImpl(LoadPlayersResultBase base, Status resultStatus)
	{
		owner = base;
		status = resultStatus;
	}

	@Override
	public com.google.android.gms.games.n a()
	{
		return new com.google.android.gms.games.n(DataHolder.as(14));
	}

	@Override
	public Status getStatus()
	{
		return status;
	}

	@Override
	public void release()
	{
	}
}
