/*
 * Built by PlayersImpl.a(client, int, boolean). a sends pageSize, false, and the caller's flag, so
 * the two overloads differ only in those last flags.
 */
package unnamed;

class LoadPlayersPageFlaggedCall extends LoadPlayersResultBase
{

	final PlayersImpl owner;
	final int pageSize;
	final boolean forceReload;

	LoadPlayersPageFlaggedCall(PlayersImpl players, int i, boolean flag)
	{
		owner = players;
		pageSize = i;
		forceReload = flag;
	}

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, pageSize, false, forceReload);
	}
}
