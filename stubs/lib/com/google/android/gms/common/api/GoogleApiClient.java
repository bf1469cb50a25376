// Stand-in for Google Play services (common API).
package com.google.android.gms.common.api;

public interface GoogleApiClient {
  <R extends Result> PendingResult<R> a(Object call);
  <R extends Result> PendingResult<R> b(Object call);
}
