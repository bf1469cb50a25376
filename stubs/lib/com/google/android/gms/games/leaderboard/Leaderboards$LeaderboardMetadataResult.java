// Stand-in for Google Play games services.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.Result;

public interface Leaderboards$LeaderboardMetadataResult extends Result {
  a a();
  void release();
}
