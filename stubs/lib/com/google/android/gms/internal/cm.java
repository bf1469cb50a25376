// Stand-in for Google Mobile Ads internals (Play services).
package com.google.android.gms.internal;

import android.content.Context;
import com.google.android.gms.ads.a;
import com.google.android.gms.ads.doubleclick.AppEventListener;

/**
 * Setters keep nothing, and getters return a fixed null or false.
 */
public final class cm {
  public cm(Context c, com.google.android.gms.ads.doubleclick.g ad) {}
  public a a() { return null; }
  public void a(a l) {}
  public void a(AppEventListener l) {}
  public void a(cj request) {}
  public void a(String adUnitId) {}
  public String b() { return null; }
  public AppEventListener c() { return null; }
  public boolean e() { return false; }
  public String f() { return null; }
  public void g() {}
}
