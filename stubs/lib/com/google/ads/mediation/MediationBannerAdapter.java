// Stand-in for the legacy AdMob mediation API.
package com.google.ads.mediation;

import android.app.Activity;
import android.view.View;
import com.google.ads.a;

public interface MediationBannerAdapter<A, B> {
  void a();
  void a(MediationBannerListener l, Activity act, B serverParams, a adSize, b req, A extras);
  Class<A> b();
  Class<B> c();
  View d();
}
