/*
 * Abstract base whose c override wraps a Status in an AcceptQuestResultImpl bound to this object.
 * AcceptQuestCall extends it and supplies a.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.quest.Quests.AcceptQuestResult;

abstract class AcceptQuestResultBase extends com.google.android.gms.games.g
{

	public AcceptQuestResult toAcceptQuestResult(Status status)
	{
		return new AcceptQuestResultImpl(this, status);
	}

	@Override
	public Result c(Status status)
	{
		return toAcceptQuestResult(status);
	}
}
