/*
 * Implements Players by two routes. The first three methods fetch an object through d.a(client)
 * and return its c, b or m result directly. Each PendingResult method builds a call object that
 * holds its arguments, with this as owner, and passes it to client.a. That object's a method then
 * forwards the stored arguments to the internal client.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.Players.LoadPlayersResult;

public final class PlayersImpl
	implements Players
{

	@Override
	public Player b(GoogleApiClient client)
	{
		return com.google.android.gms.games.d.a(client).c();
	}

	@Override
	public String a(GoogleApiClient client)
	{
		return com.google.android.gms.games.d.a(client).b();
	}

	@Override
	public Intent c(GoogleApiClient client)
	{
		return com.google.android.gms.games.d.a(client).m();
	}

	@Override
	public PendingResult<LoadPlayersResult> a(GoogleApiClient client, String s)
	{
		return client.a(new LoadPlayerByIdCall(this, s));
	}

	@Override
	public PendingResult<LoadPlayersResult> a(GoogleApiClient client, int i)
	{
		// The unflagged and flagged overloads pick paired call classes. a(client, 20) ends up
		// sending 20, true, false, while a(client, 20, true) sends 20, false, true.
		return client.a(new LoadPlayersPageCall(this, i));
	}

	@Override
	public PendingResult<LoadPlayersResult> a(GoogleApiClient client, int i, boolean flag)
	{
		return client.a(new LoadPlayersPageFlaggedCall(this, i, flag));
	}

	@Override
	public PendingResult<LoadPlayersResult> a(GoogleApiClient client, boolean flag)
	{
		return client.a(new LoadPlayersFlagCall(this, flag));
	}

	@Override
	public PendingResult<LoadPlayersResult> b(GoogleApiClient client, int i)
	{
		// b mirrors the two int overloads of a, but uses the "played_with" form of client.a.
		return client.a(new LoadPlayedWithPageCall(this, i));
	}

	@Override
	public PendingResult<LoadPlayersResult> b(GoogleApiClient client, int i, boolean flag)
	{
		return client.a(new LoadPlayedWithPageFlaggedCall(this, i, flag));
	}
}
