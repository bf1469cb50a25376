/*
 * Abstract base whose c override wraps a Status in a ClaimMilestoneResultImpl bound to this
 * object. ClaimMilestoneCall extends it and supplies the a step.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.quest.Quests.ClaimMilestoneResult;

abstract class ClaimMilestoneResultBase extends com.google.android.gms.games.g
{

	public ClaimMilestoneResult toClaimMilestoneResult(Status status)
	{
		return new ClaimMilestoneResultImpl(this, status);
	}

	@Override
	public Result c(Status status)
	{
		return toClaimMilestoneResult(status);
	}
}
