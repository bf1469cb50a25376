/*
 * a calls client.d with gameId and pageSize. It uses the same fields as LoadXpStreamCall.
 */
package unnamed;

class LoadXpStreamByTypeCall extends XpStreamResultBase
{

	String gameId;
	int pageSize;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.d(this, gameId, pageSize);
	}

	protected LoadXpStreamByTypeCall()
	{
	}
}
