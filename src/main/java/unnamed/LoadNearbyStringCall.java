/*
 * a calls client.g with playerId, maxResults and fixed flags true, false.
 */
package unnamed;

class LoadNearbyStringCall extends LoadPlayersResultBase
{

	String playerId;
	int maxResults;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.g(this, playerId, maxResults, true, false);
	}
}
