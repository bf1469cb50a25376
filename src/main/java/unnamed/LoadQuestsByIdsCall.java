/*
 * Built by QuestsImpl's varargs load. a passes the reload flag and the id array to client.b. The
 * array is stored by reference, not copied.
 */
package unnamed;

class LoadQuestsByIdsCall extends LoadQuestsResultBase
{

	final QuestsImpl owner;
	final boolean forceReload;
	final String ids[];

	LoadQuestsByIdsCall(QuestsImpl quests, boolean flag, String questIds[])
	{
		owner = quests;
		forceReload = flag;
		ids = questIds;
	}

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.b(this, forceReload, ids);
	}
}
