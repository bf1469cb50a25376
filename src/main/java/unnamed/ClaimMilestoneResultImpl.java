/*
 * Implements ClaimMilestoneResult by holding the Status and the base object given at construction.
 * getStatus hands back that same Status, so a failed or null status passes through unchanged.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.quest.Milestone;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.Quests.ClaimMilestoneResult;

class ClaimMilestoneResultImpl
	implements ClaimMilestoneResult
{

	final ClaimMilestoneResultBase owner;
	final Status status;

	ClaimMilestoneResultImpl(ClaimMilestoneResultBase base, Status resultStatus)
	{
		owner = base;
		status = resultStatus;
	}

	@Override
	public Milestone a()
	{
		return null;
	}

	@Override
	public Quest b()
	{
		return null;
	}

	@Override
	public Status getStatus()
	{
		return status;
	}
}
