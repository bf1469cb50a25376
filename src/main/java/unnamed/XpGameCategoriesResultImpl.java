/*
 * Implements LoadXpForGameCategoriesResult by keeping the Status and base given at construction.
 * getStatus returns that Status exactly as received, even null.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Players.LoadXpForGameCategoriesResult;

class XpGameCategoriesResultImpl
	implements LoadXpForGameCategoriesResult
{

	final XpGameCategoriesResultBase owner;
	final Status status;

	XpGameCategoriesResultImpl(XpGameCategoriesResultBase base, Status resultStatus)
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
