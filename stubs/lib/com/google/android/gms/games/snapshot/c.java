// Stand-in for Google Play games services.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.data.DataHolder;

public final class c {
  public c(DataHolder h) {}
}
