/*
 * a calls client.c with sortOrder and the fixed flags true, false.
 */
package unnamed;

class LoadSortedPlayersCall extends LoadPlayersResultBase
{

	int sortOrder;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.c(this, sortOrder, true, false);
	}
}
