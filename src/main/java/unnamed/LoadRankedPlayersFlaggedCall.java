/*
 * a calls client.d with rank, false, and forceReload as the last flag.
 */
package unnamed;

class LoadRankedPlayersFlaggedCall extends LoadPlayersResultBase
{

	int rank;
	boolean forceReload;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.d(this, rank, false, forceReload);
	}
}
