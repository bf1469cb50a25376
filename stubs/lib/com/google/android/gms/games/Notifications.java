// Stand-in for Google Play games services.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

public interface Notifications {
  void a(GoogleApiClient c);
  void a(GoogleApiClient c, int notificationTypes);
  interface InboxCountResult extends Result {}
}
