/*
 * Takes no arguments. a passes only itself to the client's c method.
 */
package unnamed;

class LoadOwnerCoverPhotoCall extends OwnerCoverPhotoResultBase
{

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.c(this);
	}

	protected LoadOwnerCoverPhotoCall()
	{
	}
}
