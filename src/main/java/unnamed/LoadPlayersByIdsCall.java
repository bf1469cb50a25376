/*
 * a passes the whole playerIds array, as stored, to client.a.
 */
package unnamed;

class LoadPlayersByIdsCall extends LoadPlayersResultBase
{

	String playerIds[];

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, playerIds);
	}
}
