// Stand-in for Google Play games services.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.List;

public interface RealTimeMultiplayer {
  int a(GoogleApiClient c, ReliableMessageSentCallback cb, byte[] data, String roomId, String recipientId);
  int a(GoogleApiClient c, byte[] data, String roomId);
  int a(GoogleApiClient c, byte[] data, String roomId, String recipientId);
  int a(GoogleApiClient c, byte[] data, String roomId, List<String> recipientIds);
  Intent a(GoogleApiClient c, int minPlayers, int maxPlayers);
  Intent a(GoogleApiClient c, int minPlayers, int maxPlayers, boolean allowAutomatch);
  Intent a(GoogleApiClient c, Room room, int minParticipants);
  RealTimeSocket a(GoogleApiClient c, String roomId, String participantId);
  void a(GoogleApiClient c, RoomUpdateListener l, String roomId);
  void a(GoogleApiClient c, c config);
  void a(GoogleApiClient c, String invitationId);
  void b(GoogleApiClient c, c config);
  void b(GoogleApiClient c, String invitationId);
  interface ReliableMessageSentCallback {}
}
