/*
 * a calls client.b with pageSize, false, and forceReload as the last flag.
 */
package unnamed;

class LoadPagedPlayersFlaggedCall extends LoadPlayersResultBase
{

	int pageSize;
	boolean forceReload;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.b(this, pageSize, false, forceReload);
	}
}
