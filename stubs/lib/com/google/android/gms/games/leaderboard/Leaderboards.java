// Stand-in for Google Play games services.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface Leaderboards {
  Intent a(GoogleApiClient c);
  Intent a(GoogleApiClient c, String leaderboardId);
  PendingResult<Leaderboards$LoadScoresResult> a(GoogleApiClient c, d buffer, int maxResults, int pageDirection);
  PendingResult<Leaderboards$LoadPlayerScoreResult> a(GoogleApiClient c, String leaderboardId, int span, int collection);
  PendingResult<Leaderboards$LoadScoresResult> a(GoogleApiClient c, String leaderboardId, int span, int collection, int maxResults);
  PendingResult<Leaderboards$LoadScoresResult> a(GoogleApiClient c, String leaderboardId, int span, int collection, int maxResults, boolean forceReload);
  PendingResult<Leaderboards$LeaderboardMetadataResult> a(GoogleApiClient c, String leaderboardId, boolean forceReload);
  PendingResult<Leaderboards$LeaderboardMetadataResult> a(GoogleApiClient c, boolean forceReload);
  void a(GoogleApiClient c, String leaderboardId, long score);
  void a(GoogleApiClient c, String leaderboardId, long score, String scoreTag);
  PendingResult<Leaderboards$LoadScoresResult> b(GoogleApiClient c, String leaderboardId, int span, int collection, int maxResults);
  PendingResult<Leaderboards$LoadScoresResult> b(GoogleApiClient c, String leaderboardId, int span, int collection, int maxResults, boolean forceReload);
  PendingResult<Leaderboards$SubmitScoreResult> b(GoogleApiClient c, String leaderboardId, long score);
  PendingResult<Leaderboards$SubmitScoreResult> b(GoogleApiClient c, String leaderboardId, long score, String scoreTag);
}
