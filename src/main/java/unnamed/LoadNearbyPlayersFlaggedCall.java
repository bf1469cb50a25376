/*
 * a calls client.e with pageSize, then false, then forceReload as the last flag.
 */
package unnamed;

class LoadNearbyPlayersFlaggedCall extends LoadPlayersResultBase
{

	int pageSize;
	boolean forceReload;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.e(this, pageSize, false, forceReload);
	}
}
