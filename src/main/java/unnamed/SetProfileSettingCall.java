/*
 * Extends StatusResultBase. a calls the client's g method with itself and the enabled flag.
 */
package unnamed;

class SetProfileSettingCall extends StatusResultBase
{

	boolean enabled;

	@Override
	protected void a(com.google.android.gms.games.internal.c client)
	{
		client.g(this, enabled);
	}

	protected SetProfileSettingCall()
	{
	}
}
