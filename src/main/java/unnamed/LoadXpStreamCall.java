/*
 * a calls client.c with gameId and pageSize. It differs from LoadXpStreamByTypeCall only in the
 * method used.
 */
package unnamed;

class LoadXpStreamCall extends XpStreamResultBase
{

	String gameId;
	int pageSize;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.c(this, gameId, pageSize);
	}

	protected LoadXpStreamCall()
	{
	}
}
