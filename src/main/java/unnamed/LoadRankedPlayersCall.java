/*
 * a calls client.d with rank and the fixed flags true, false.
 */
package unnamed;

class LoadRankedPlayersCall extends LoadPlayersResultBase
{

	int rank;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.d(this, rank, true, false);
	}
}
