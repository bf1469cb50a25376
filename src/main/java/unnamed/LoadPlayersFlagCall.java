/*
 * Built by PlayersImpl.a(client, boolean). a passes only the caller's boolean to client.a, with no
 * paging or id arguments.
 */
package unnamed;

class LoadPlayersFlagCall extends LoadPlayersResultBase
{

	final PlayersImpl owner;
	final boolean forceReload;

	LoadPlayersFlagCall(PlayersImpl players, boolean flag)
	{
		owner = players;
		forceReload = flag;
	}

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, forceReload);
	}
}
