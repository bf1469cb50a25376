// Stand-in for the C2DM client library: registering gives a local registration id.
package com.google.android.c2dm;

import android.content.Context;
import java.util.UUID;

public class C2DMessaging {
  private static String registrationId = "";

  public static String getRegistrationId(Context c) { return registrationId; }

  public static void register(Context c, String senderId) { registrationId = "local-c2dm-" + UUID.randomUUID(); }
}
