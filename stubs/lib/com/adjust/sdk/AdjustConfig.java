// Stand-in for Adjust tracking; records nothing.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
  public static final String ENVIRONMENT_SANDBOX = "sandbox";
  public AdjustConfig(Context c, String appToken, String environment) {}
}
