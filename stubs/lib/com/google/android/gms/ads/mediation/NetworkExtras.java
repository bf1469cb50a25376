// Stand-in for Google Mobile Ads (Play services).
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
