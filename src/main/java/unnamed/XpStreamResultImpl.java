/*
 * Implements LoadXpStreamResult by keeping the Status and base given at construction. getStatus
 * returns that Status unchanged.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Players.LoadXpStreamResult;

class XpStreamResultImpl
	implements LoadXpStreamResult
{

	final XpStreamResultBase owner;
	final Status status;

	XpStreamResultImpl(XpStreamResultBase base, Status resultStatus)
	{
		owner = base;
		status = resultStatus;
	}

	@Override
	public Status getStatus()
	{
		return status;
	}
}
