// Stand-in for the legacy AdMob mediation API.
package com.google.ads.mediation;

public class b {
}
