// Stand-in for Google Play games services.
package com.google.android.gms.games.multiplayer;

public interface OnInvitationReceivedListener {
}
