// Stand-in for the legacy AdMob mediation API.
package com.google.ads.mediation.customevent;

import android.app.Activity;
import com.google.ads.a;
import com.google.ads.mediation.b;

public interface CustomEventBanner {
  void a();
  void a(CustomEventBannerListener l, Activity act, String label, String serverParameter, a adSize, b req, Object extras);
}
