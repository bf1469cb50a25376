/*
 * Keeps the Status and base given at construction. a builds a new quest.c on every call from
 * DataHolder.as applied to the status code, so codes 0 and 7 give different arguments. A null
 * status makes a throw NullPointerException, while getStatus just returns it.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.quest.Quests.LoadQuestsResult;

class LoadQuestsResultImpl
	implements LoadQuestsResult
{

	final LoadQuestsResultBase owner;
	final Status status;

	LoadQuestsResultImpl(LoadQuestsResultBase base, Status resultStatus)
	{
		owner = base;
		status = resultStatus;
	}

	@Override
	public com.google.android.gms.games.quest.c a()
	{
		return new com.google.android.gms.games.quest.c(DataHolder.as(status.getStatusCode()));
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
