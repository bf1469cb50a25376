/*
 * a passes accountId, pageToken, questStates, sortOrder and forceReload to client.a. Each field is
 * null, zero or false until assigned.
 */
package unnamed;

class LoadQuestsFilteredCall extends LoadQuestsResultBase
{

	String accountId;
	String pageToken;
	int questStates[];
	int sortOrder;
	boolean forceReload;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.a(this, accountId, pageToken, questStates, sortOrder, forceReload);
	}
}
