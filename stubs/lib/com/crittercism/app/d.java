// Stand-in for Crittercism crash reporting; records nothing.
package com.crittercism.app;

public final class d {
  public static void a(Throwable t) {}
  public static void b(String s) {}
}
