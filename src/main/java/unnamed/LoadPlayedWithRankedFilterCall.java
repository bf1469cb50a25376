/*
 * a calls client.f with playerId, maxResults, false, and forceReload as the final argument.
 */
package unnamed;

class LoadPlayedWithRankedFilterCall extends LoadPlayersResultBase
{

	String playerId;
	int maxResults;
	boolean forceReload;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.f(this, playerId, maxResults, false, forceReload);
	}
}
