// Stand-in for the legacy AdMob mediation API.
package com.google.ads.mediation.customevent;

import com.google.ads.mediation.MediationInterstitialListener;

public final class c {
  public c(a adapter, a adapter2, MediationInterstitialListener l) {}
}
