// Stand-in for Google Play games services.
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.api.Result;

public interface Invitations$LoadInvitationsResult extends Result {
  a a();
  void release();
}
