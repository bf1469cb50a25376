/*
 * Built by PlayersImpl.a(client, int). a sends pageSize with the fixed flags true, false to
 * client.a.
 */
package unnamed;

class LoadPlayersPageCall extends LoadPlayersResultBase
{

	final int pageSize;
	final PlayersImpl owner;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, pageSize, true, false);
	}

	LoadPlayersPageCall(PlayersImpl players, int i)
	{
		owner = players;
		pageSize = i;
	}
}
