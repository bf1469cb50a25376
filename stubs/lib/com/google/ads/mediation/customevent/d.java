// Stand-in for the legacy AdMob mediation API.
package com.google.ads.mediation.customevent;

public final class d {
  public String a;
  public String b;
  public String c;
}
