// Stand-in for Google Play games services.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Players {
  Player b(GoogleApiClient c);
  String a(GoogleApiClient c);
  Intent c(GoogleApiClient c);
  PendingResult<LoadPlayersResult> a(GoogleApiClient c, String playerId);
  PendingResult<LoadPlayersResult> a(GoogleApiClient c, int pageSize);
  PendingResult<LoadPlayersResult> a(GoogleApiClient c, int pageSize, boolean forceReload);
  PendingResult<LoadPlayersResult> a(GoogleApiClient c, boolean forceReload);
  PendingResult<LoadPlayersResult> b(GoogleApiClient c, int pageSize);
  PendingResult<LoadPlayersResult> b(GoogleApiClient c, int pageSize, boolean forceReload);
  interface LoadPlayersResult extends Result { n a(); void release(); }
  interface LoadOwnerCoverPhotoUrisResult extends Result {}
  interface LoadProfileSettingsResult extends Result { boolean a(); boolean b(); }
  interface LoadXpForGameCategoriesResult extends Result {}
  interface LoadXpStreamResult extends Result {}
}
