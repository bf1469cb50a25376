// Stand-in for Google Mobile Ads internals (Play services).
package com.google.android.gms.internal;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import java.util.Date;
import java.util.Set;

/**
 * Constructors ignore their arguments, and each getter returns a fixed null, false or 0, whatever
 * was built.
 */
public final class cj {
  public static final String a = "emulator";
  public cj(ck b) {}
  public cj(ck b, com.google.android.gms.ads.search.a r) {}
  public <T extends NetworkExtras> T a(Class<T> c) { return null; }
  public Date a() { return null; }
  public boolean a(Context c) { return false; }
  public <T extends MediationAdapter> Bundle b(Class<T> c) { return null; }
  public String b() { return null; }
  public int c() { return 0; }
  public <T extends CustomEvent> Bundle c(Class<T> c) { return null; }
  public Set<String> d() { return null; }
  public Location e() { return null; }
  public boolean f() { return false; }
  public String g() { return null; }
}
