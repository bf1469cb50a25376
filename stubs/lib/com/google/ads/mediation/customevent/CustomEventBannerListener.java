// Stand-in for the legacy AdMob mediation API.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
  void a();
  void a(View v);
  void b();
  void c();
  void d();
  void e();
}
