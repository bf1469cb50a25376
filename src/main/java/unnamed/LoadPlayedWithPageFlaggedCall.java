/*
 * Built by PlayersImpl.b(client, int, boolean). a sends "played_with", the count, false, and the
 * caller's flag to client.a, where the unflagged variant sends true, false.
 */
package unnamed;

class LoadPlayedWithPageFlaggedCall extends LoadPlayersResultBase
{

	final int maxResults;
	final boolean forceReload;
	final PlayersImpl owner;

	LoadPlayedWithPageFlaggedCall(PlayersImpl players, int i, boolean flag)
	{
		owner = players;
		maxResults = i;
		forceReload = flag;
	}

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, "played_with", maxResults, false, forceReload);
	}
}
