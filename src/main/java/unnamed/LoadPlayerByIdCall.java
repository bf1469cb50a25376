/*
 * Built by PlayersImpl.a(client, String). a passes itself and that single player id to client.a.
 */
package unnamed;

class LoadPlayerByIdCall extends LoadPlayersResultBase
{

	final PlayersImpl owner;
	final String playerId;

	LoadPlayerByIdCall(PlayersImpl players, String s)
	{
		owner = players;
		playerId = s;
	}

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, playerId);
	}
}
