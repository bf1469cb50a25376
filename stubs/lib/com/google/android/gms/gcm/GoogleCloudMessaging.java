// Stand-in for Google Cloud Messaging (Play services): registering gives a local registration id.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
  private static String registrationId;

  public static GoogleCloudMessaging getInstance(Context c) { return new GoogleCloudMessaging(); }

  public String getMessageType(Intent i) {
    String t = i.getStringExtra("message_type");
    return t == null ? "gcm" : t;
  }

  /**
   * Unlike the library, this makes no network call and ignores the sender ids; the process keeps
   * one random local id.
   */
  public String register(String... senderIds) throws IOException {
    synchronized (GoogleCloudMessaging.class) {
      if (registrationId == null) registrationId = "local-gcm-" + UUID.randomUUID();
      return registrationId;
    }
  }
}
