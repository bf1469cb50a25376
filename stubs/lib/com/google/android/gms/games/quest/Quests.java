// Stand-in for Google Play games services.
package com.google.android.gms.games.quest;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Quests {
  PendingResult<AcceptQuestResult> b(GoogleApiClient c, String questId);
  PendingResult<ClaimMilestoneResult> a(GoogleApiClient c, String questId, String milestoneId);
  void a(GoogleApiClient c);
  void c(GoogleApiClient c, String questId);
  Intent a(GoogleApiClient c, String questId);
  Intent a(GoogleApiClient c, int[] questSelectors);
  PendingResult<LoadQuestsResult> a(GoogleApiClient c, boolean forceReload, String... questIds);
  PendingResult<LoadQuestsResult> a(GoogleApiClient c, int[] questSelectors, int sortOrder, boolean forceReload);
  void a(GoogleApiClient c, QuestUpdateListener l);
  interface AcceptQuestResult extends Result { Quest a(); }
  interface ClaimMilestoneResult extends Result { Milestone a(); Quest b(); }
  interface LoadQuestsResult extends Result { c a(); void release(); }
}
