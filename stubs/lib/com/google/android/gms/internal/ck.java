// Stand-in for Google Mobile Ads internals (Play services).
package com.google.android.gms.internal;

import android.location.Location;
import android.os.Bundle;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import java.util.Date;

/**
 * Every setter has an empty body, so nothing set here is kept.
 */
public final class ck {
  public void a(Location l) {}
  public void a(NetworkExtras e) {}
  public void a(Class<? extends MediationAdapter> c, Bundle b) {}
  public void a(String keyword) {}
  public void a(Date birthday) {}
  public void a(boolean testing) {}
  public void a(int gender) {}
  public void b(Class<? extends CustomEvent> c, Bundle b) {}
  public void b(String s) {}
  public void b(boolean b) {}
  public void c(String contentUrl) {}
  public void d(String publisherProvidedId) {}
}
