/*
 * Passes itself and its categoryId to the client's n method when a runs.
 */
package unnamed;

class LoadGameCategoryXpCall extends XpGameCategoriesResultBase
{

	String categoryId;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.n(this, categoryId);
	}

	protected LoadGameCategoryXpCall()
	{
	}
}
