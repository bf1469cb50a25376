// Stand-in for Google Play services (common API).
package com.google.android.gms.common.api;

public final class Status implements Result {
  public int getStatusCode() { return 0; }
  public Status getStatus() { return this; }
}
