/*
 * Implements Quests by two routes. The accept and claim methods pass new call objects to client.b,
 * and the two quest loads pass theirs to client.a. The remaining methods act directly on the
 * object returned by d.a(client), returning its Intent or nothing. Each call object keeps its
 * arguments for its own a method.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.games.quest.Quests.AcceptQuestResult;
import com.google.android.gms.games.quest.Quests.ClaimMilestoneResult;
import com.google.android.gms.games.quest.Quests.LoadQuestsResult;

public final class QuestsImpl
	implements Quests
{

	@Override
	public PendingResult<AcceptQuestResult> b(GoogleApiClient client, String s)
	{
		// Accept and claim go through client.b, while the load methods below use client.a.
		return client.b(new AcceptQuestCall(this, s));
	}

	@Override
	public PendingResult<ClaimMilestoneResult> a(GoogleApiClient client, String questId, String milestoneId)
	{
		return client.b(new ClaimMilestoneCall(this, questId, milestoneId));
	}

	@Override
	public void a(GoogleApiClient client)
	{
		com.google.android.gms.games.d.a(client).k();
	}

	@Override
	public void c(GoogleApiClient client, String s)
	{
		com.google.android.gms.games.d.a(client).d(s);
	}

	@Override
	public Intent a(GoogleApiClient client, String s)
	{
		return com.google.android.gms.games.d.a(client).c(s);
	}

	@Override
	public Intent a(GoogleApiClient client, int states[])
	{
		return com.google.android.gms.games.d.a(client).a(states);
	}

	@Override
	public PendingResult<LoadQuestsResult> a(GoogleApiClient client, boolean flag, String... questIds)
	{
		// questIds arrives as the varargs array and is stored without copying. A call with no ids
		// passes an empty array, not null.
		return client.a(new LoadQuestsByIdsCall(this, flag, questIds));
	}

	@Override
	public PendingResult<LoadQuestsResult> a(GoogleApiClient client, int states[], int i, boolean flag)
	{
		return client.a(new LoadQuestsByStatesCall(this, states, i, flag));
	}

	@Override
	public void a(GoogleApiClient client, QuestUpdateListener listener)
	{
		// The listener is handed on as given, and this class keeps no reference to it.
		com.google.android.gms.games.d.a(client).a(listener);
	}
}
