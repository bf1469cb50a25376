/*
 * Implements AcceptQuestResult by keeping the Status and the AcceptQuestResultBase given at
 * construction. getStatus returns that same Status unchanged, including a null one.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.Quests.AcceptQuestResult;

class AcceptQuestResultImpl
	implements AcceptQuestResult
{

	final AcceptQuestResultBase owner;
	final Status status;

	AcceptQuestResultImpl(AcceptQuestResultBase base, Status resultStatus)
	{
		owner = base;
		status = resultStatus;
	}

	@Override
	public Quest a()
	{
		return null;
	}

	@Override
	public Status getStatus()
	{
		return status;
	}
}
