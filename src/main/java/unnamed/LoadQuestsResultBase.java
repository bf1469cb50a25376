/*
 * Abstract base whose c override wraps a Status in a LoadQuestsResultImpl bound to this object.
 * LoadQuestsByIdsCall and its sibling quest calls extend it.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.quest.Quests.LoadQuestsResult;

abstract class LoadQuestsResultBase extends com.google.android.gms.games.g
{

	public LoadQuestsResult toLoadQuestsResult(Status status)
	{
		return new LoadQuestsResultImpl(this, status);
	}

	@Override
	public Result c(Status status)
	{
		return toLoadQuestsResult(status);
	}
}
