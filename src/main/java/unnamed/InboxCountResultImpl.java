/*
 * Implements InboxCountResult by keeping the Status and base given at construction. getStatus
 * returns that Status exactly as received.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Notifications.InboxCountResult;

class InboxCountResultImpl
	implements InboxCountResult
{

	final InboxCountResultBase owner;
	final Status status;

	InboxCountResultImpl(InboxCountResultBase base, Status resultStatus)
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
