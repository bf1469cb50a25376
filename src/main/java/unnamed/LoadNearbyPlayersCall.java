/*
 * a calls client.e with pageSize and the fixed flags true, false.
 */
package unnamed;

class LoadNearbyPlayersCall extends LoadPlayersResultBase
{

	int pageSize;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.e(this, pageSize, true, false);
	}
}
