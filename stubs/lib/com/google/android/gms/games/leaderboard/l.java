// Stand-in for Google Play games services.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataHolder;

public final class l {
  public l(DataHolder h) {}
}
