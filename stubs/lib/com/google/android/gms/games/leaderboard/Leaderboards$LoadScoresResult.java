// Stand-in for Google Play games services.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.Result;

public interface Leaderboards$LoadScoresResult extends Result {
  Leaderboard a();
  d b();
  void release();
}
