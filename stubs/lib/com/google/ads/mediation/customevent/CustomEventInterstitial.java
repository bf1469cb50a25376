// Stand-in for the legacy AdMob mediation API.
package com.google.ads.mediation.customevent;

import android.app.Activity;
import com.google.ads.mediation.b;

public interface CustomEventInterstitial {
  void a();
  void a(c l, Activity act, String label, String serverParameter, b req, Object extras);
  void b();
}
