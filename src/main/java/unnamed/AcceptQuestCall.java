/*
 * Stores a quest id and hands it, with itself, to the client's i method when a runs.
 */
package unnamed;

class AcceptQuestCall extends AcceptQuestResultBase
{

	final QuestsImpl owner;
	final String questId;

	AcceptQuestCall(QuestsImpl quests, String s)
	{
		owner = quests;
		questId = s;
	}

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.i(this, questId);
	}
}
