/*
 * a calls client.f with playerId, maxResults, and the fixed flags true, false.
 */
package unnamed;

class LoadPlayedWithRankedCall extends LoadPlayersResultBase
{

	String playerId;
	int maxResults;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.f(this, playerId, maxResults, true, false);
	}
}
