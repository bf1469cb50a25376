// Stand-in for Google Play games services.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;

public interface GamesMetadata$LoadGameInstancesResult extends Result {
  void release();
}
