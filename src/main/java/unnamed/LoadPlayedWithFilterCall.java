/*
 * a calls client.a with "played_with", playerId, maxResults, false, and forward as the last flag.
 */
package unnamed;

class LoadPlayedWithFilterCall extends LoadPlayersResultBase
{

	String playerId;
	int maxResults;
	boolean forward;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, "played_with", playerId, maxResults, false, forward);
	}
}
