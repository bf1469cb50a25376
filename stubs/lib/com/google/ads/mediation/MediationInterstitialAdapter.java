// Stand-in for the legacy AdMob mediation API.
package com.google.ads.mediation;

import android.app.Activity;

public interface MediationInterstitialAdapter<A, B> {
  void a();
  void a(MediationInterstitialListener l, Activity act, B serverParams, b req, A extras);
  Class<A> b();
  Class<B> c();
  void e();
}
