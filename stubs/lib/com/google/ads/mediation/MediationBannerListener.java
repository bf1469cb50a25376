// Stand-in for the legacy AdMob mediation API.
package com.google.ads.mediation;

import com.google.ads.AdRequest;

public interface MediationBannerListener {
  void a(MediationBannerAdapter<?, ?> adapter, AdRequest.ErrorCode error);
  void a(MediationBannerAdapter<?, ?> adapter);
  void b(MediationBannerAdapter<?, ?> adapter);
  void c(MediationBannerAdapter<?, ?> adapter);
  void d(MediationBannerAdapter<?, ?> adapter);
  void e(MediationBannerAdapter<?, ?> adapter);
}
