// Stand-in for Google Play games services.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface Invitations {
  Intent a(GoogleApiClient c);
  PendingResult<Invitations$LoadInvitationsResult> a(GoogleApiClient c, int sortOrder);
  void a(GoogleApiClient c, OnInvitationReceivedListener l);
  void b(GoogleApiClient c);
  PendingResult<Invitations$LoadInvitationsResult> c(GoogleApiClient c);
}
