// Stand-in for the C2DM library's helper `a`: keeps the registration id and sends it with the app's SET_DEVICE_TOKEN request.
package com.google.android.c2dm;

import android.content.Context;

import com.meldelix.livepoker.util.SetDeviceTokenRequest;
import com.meldelix.livepoker.util.SetDeviceTokenRequestListener;

public class a {
  public static void a(Context c, SetDeviceTokenRequestListener l) {
    new SetDeviceTokenRequest(c, l).connectC2dm(C2DMessaging.getRegistrationId(c));
  }

  public static void b(Context c, String registrationId) { C2DMessaging.registrationId = registrationId; }

  public static void f(Context c) { C2DMessaging.registrationId = ""; }
}
