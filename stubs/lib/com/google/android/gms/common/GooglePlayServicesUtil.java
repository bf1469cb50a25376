// Stand-in for Google Play services (common API).
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
  public static int isGooglePlayServicesAvailable(Context c) { return 0; }
}
