// Stand-in for Crittercism crash reporting; records nothing.
package com.crittercism.app;

public final class Crittercism {
  public static void leaveBreadcrumb(String s) {}
  public static void logHandledException(Throwable t) {}
}
