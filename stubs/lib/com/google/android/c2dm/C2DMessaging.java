// Stand-in for the C2DM client library: registering hands a local registration id to the app's C2DMReceiver, as C2DM would.
package com.google.android.c2dm;

import android.content.Context;
import android.content.Intent;
import java.util.UUID;

public class C2DMessaging {
  static String registrationId = "";

  public static String getRegistrationId(Context c) { return registrationId; }

  public static void register(Context c, String senderId) {
    c.startService(new Intent("com.google.android.c2dm.intent.REGISTRATION").setClassName(c, "com.google.android.c2dm.C2DMReceiver")
        .putExtra("registration_id", "local-c2dm-" + UUID.randomUUID()));
  }
}
