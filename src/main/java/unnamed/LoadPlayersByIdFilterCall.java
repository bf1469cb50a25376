/*
 * a passes playerId, pageSize and forceReload to client.a, with no fixed flags added.
 */
package unnamed;

class LoadPlayersByIdFilterCall extends LoadPlayersResultBase
{

	String playerId;
	int pageSize;
	boolean forceReload;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, playerId, pageSize, forceReload);
	}
}
