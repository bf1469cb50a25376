/*
 * a calls client.a with "played_with", playerId, maxResults, and flags true, false.
 */
package unnamed;

class LoadPlayedWithAllCall extends LoadPlayersResultBase
{

	String playerId;
	int maxResults;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, "played_with", playerId, maxResults, true, false);
	}
}
