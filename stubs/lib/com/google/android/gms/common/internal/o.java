// Stand-in for Google Play services (common API).
package com.google.android.gms.common.internal;

public final class o {
  public static <T> T b(T ref, Object msg) { return ref; }
  public static String b(String s, Object msg) { return s; }
  public static void b(boolean cond, String fmt, Object... args) { }
}
