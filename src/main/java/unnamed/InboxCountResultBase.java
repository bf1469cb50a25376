/*
 * Abstract base whose c override wraps a Status in an InboxCountResultImpl bound to this object.
 * Subclasses supply the a step.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Notifications.InboxCountResult;

abstract class InboxCountResultBase extends com.google.android.gms.games.g
{

	public InboxCountResult toInboxCountResult(Status status)
	{
		return new InboxCountResultImpl(this, status);
	}

	@Override
	public Result c(Status status)
	{
		return toInboxCountResult(status);
	}
}
