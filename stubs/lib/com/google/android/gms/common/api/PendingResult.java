// Stand-in for Google Play services (common API).
package com.google.android.gms.common.api;

public interface PendingResult<R extends Result> {
}
