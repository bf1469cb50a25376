/*
 * Built by QuestsImpl.a(client, int[], int, boolean). a passes states, sortOrder and the flag to
 * client.a in that order. The states array reference is kept, so later edits by the caller are
 * seen.
 */
package unnamed;

class LoadQuestsByStatesCall extends LoadQuestsResultBase
{

	final QuestsImpl owner;
	final int states[];
	final int sortOrder;
	final boolean forceReload;

	LoadQuestsByStatesCall(QuestsImpl quests, int questStates[], int i, boolean flag)
	{
		owner = quests;
		states = questStates;
		sortOrder = i;
		forceReload = flag;
	}

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, states, sortOrder, forceReload);
	}
}
