/*
 * a passes accountId, pageToken, forceReload and ids, in that order, to client.a.
 */
package unnamed;

class LoadQuestsDetailedCall extends LoadQuestsResultBase
{

	String accountId;
	String pageToken;
	boolean forceReload;
	String ids[];

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, accountId, pageToken, forceReload, ids);
	}
}
