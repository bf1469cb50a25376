// Stand-in for the legacy AdMob mediation API.
package com.google.ads.mediation;

import com.google.ads.AdRequest;

public interface MediationInterstitialListener {
  void a(MediationInterstitialAdapter<?, ?> adapter, AdRequest.ErrorCode error);
}
