/*
 * Stores a quest id and a milestone id. When a runs, it passes itself and both ids, quest first,
 * to the client's b method.
 */
package unnamed;

class ClaimMilestoneCall extends ClaimMilestoneResultBase
{

	final QuestsImpl owner;
	final String questId;
	final String milestoneId;

	ClaimMilestoneCall(QuestsImpl quests, String quest, String milestone)
	{
		owner = quests;
		questId = quest;
		milestoneId = milestone;
	}

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.b(this, questId, milestoneId);
	}
}
