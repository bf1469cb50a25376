/*
 * Abstract base whose c override wraps a Status in an XpGameCategoriesResultImpl bound to this
 * object. LoadGameCategoryXpCall extends it and supplies a.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Players.LoadXpForGameCategoriesResult;

abstract class XpGameCategoriesResultBase extends com.google.android.gms.games.g
{

	public LoadXpForGameCategoriesResult toXpGameCategoriesResult(Status status)
	{
		return new XpGameCategoriesResultImpl(this, status);
	}

	@Override
	public Result c(Status status)
	{
		return toXpGameCategoriesResult(status);
	}
}
