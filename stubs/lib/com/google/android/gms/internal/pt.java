// Stand-in for Google Mobile Ads internals (Play services).
package com.google.android.gms.internal;

public final class pt {
  public static void a(String msg) {}
  public static void e(String msg) {}
}
