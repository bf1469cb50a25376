// Stand-in for Google Play games services.
package com.google.android.gms.games;

import com.google.android.gms.common.data.DataHolder;

public final class n {
  public n(DataHolder h) {}
}
