// Stand-in for Google Play services (Drive).
package com.google.android.gms.drive;

public class Contents {
}
