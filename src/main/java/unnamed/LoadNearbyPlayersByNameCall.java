/*
 * a calls client.a with "nearby", playerId, maxResults, and flags false, false.
 */
package unnamed;

class LoadNearbyPlayersByNameCall extends LoadPlayersResultBase
{

	String playerId;
	int maxResults;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, "nearby", playerId, maxResults, false, false);
	}
}
