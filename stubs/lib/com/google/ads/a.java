// Stand-in for the legacy AdMob mediation API.
package com.google.ads;

public final class a {
}
