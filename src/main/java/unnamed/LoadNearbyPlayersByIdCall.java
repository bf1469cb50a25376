/*
 * a calls client.a with "nearby", playerId, maxResults, then the fixed flags true, false.
 */
package unnamed;

class LoadNearbyPlayersByIdCall extends LoadPlayersResultBase
{

	String playerId;
	int maxResults;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, "nearby", playerId, maxResults, true, false);
	}
}
