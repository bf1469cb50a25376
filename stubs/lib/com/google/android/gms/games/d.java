// Stand-in for Google Play games services.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.c;

public final class d {
  public static c a(GoogleApiClient client) { return new c(); }
}
