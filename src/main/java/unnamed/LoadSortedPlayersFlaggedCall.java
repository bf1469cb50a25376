/*
 * a calls client.c with sortOrder, false, and forceReload as the final argument.
 */
package unnamed;

class LoadSortedPlayersFlaggedCall extends LoadPlayersResultBase
{

	int sortOrder;
	boolean forceReload;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.c(this, sortOrder, false, forceReload);
	}
}
