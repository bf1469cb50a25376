// Stand-in for Google Mobile Ads (Play services).
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.mediation.NetworkExtras;

public final class d implements NetworkExtras {
  public Object a(String label) { return null; }
}
