/*
 * a calls the client's f method with itself and the enabled flag.
 */
package unnamed;

class LoadProfileSettingsCall extends ProfileSettingsResultBase
{

	boolean enabled;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.f(this, enabled);
	}

	protected LoadProfileSettingsCall()
	{
	}
}
