/*
 * a calls client.b with pageSize and the fixed flags true, false.
 */
package unnamed;

class LoadPagedPlayersCall extends LoadPlayersResultBase
{

	int pageSize;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.b(this, pageSize, true, false);
	}
}
