// Stand-in for Google Play games services.
package com.google.android.gms.games.quest;

import com.google.android.gms.common.data.DataHolder;

public final class c {
  public c(DataHolder h) {}
}
