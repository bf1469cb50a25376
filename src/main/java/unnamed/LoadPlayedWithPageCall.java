/*
 * Built by PlayersImpl.b(client, int). a sends "played_with", the stored count and flags true,
 * false to client.a, with no player id.
 */
package unnamed;

class LoadPlayedWithPageCall extends LoadPlayersResultBase
{

	final int maxResults;
	final PlayersImpl owner;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, "played_with", maxResults, true, false);
	}

	LoadPlayedWithPageCall(PlayersImpl players, int i)
	{
		owner = players;
		maxResults = i;
	}
}
