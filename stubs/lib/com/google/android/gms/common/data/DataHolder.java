// Stand-in for Google Play services (common API).
package com.google.android.gms.common.data;

public final class DataHolder {
  public static DataHolder as(int statusCode) { return null; }
}
