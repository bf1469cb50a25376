// Stand-in for Adjust tracking; records nothing.
package com.adjust.sdk;

public final class Adjust {
  public static void onCreate(AdjustConfig c) {}
  public static void onResume() {}
  public static void onPause() {}
}
