/*
 * Abstract base whose c returns the given Status itself as the Result, with no wrapper object.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

abstract class StatusResultBase extends com.google.android.gms.games.g
{

	protected Status passStatus(Status status)
	{
		return status;
	}

	@Override
	protected Result c(Status status)
	{
		return passStatus(status);
	}
}
