/*
 * Implements the real-time multiplayer API by thin delegation: each method fetches an object with
 * com.google.android.gms.games.d.a(client) and forwards to it, returning what it returns. Nothing
 * is kept between calls; the only work here is shaping recipients into arrays and filling in fixed
 * argument values.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.RealTimeSocket;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.List;

public final class RealTimeMultiplayerImpl
  implements RealTimeMultiplayer
{
  @Override
  public int a(GoogleApiClient client, RealTimeMultiplayer.ReliableMessageSentCallback callback, byte[] messageData, String roomId, String recipientId)
  {
    // The delegate's int comes back unchanged, and the callback is passed through rather than
    // stored here.
    return com.google.android.gms.games.d.a(client).a(callback, messageData, roomId, recipientId);
  }

  @Override
  public int a(GoogleApiClient client, byte[] messageData, String roomId)
  {
    return com.google.android.gms.games.d.a(client).a(messageData, roomId);
  }

  @Override
  public int a(GoogleApiClient client, byte[] messageData, String roomId, String recipientId)
  {
    // The single recipient becomes a one-element array so it reaches the same delegate method as
    // the list overload; a null recipientId gives an array holding null, not an empty array.
    return com.google.android.gms.games.d.a(client).a(messageData, roomId, new String[] { recipientId });
  }

  @Override
  public int a(GoogleApiClient client, byte[] messageData, String roomId, List<String> recipientIds)
  {
    // Copies the list into an array of exactly its size; a null list throws NullPointerException
    // here, and an empty list sends a zero-length array.
    String[] recipientArray = recipientIds.toArray(new String[recipientIds.size()]);
    return com.google.android.gms.games.d.a(client).a(messageData, roomId, recipientArray);
  }

  @Override
  public Intent a(GoogleApiClient client, int minPlayers, int maxPlayers)
  {
    // Equivalent to the four-argument overload with allowAutomatch fixed to true.
    return com.google.android.gms.games.d.a(client).b(minPlayers, maxPlayers, true);
  }

  @Override
  public Intent a(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch)
  {
    return com.google.android.gms.games.d.a(client).b(minPlayers, maxPlayers, allowAutomatch);
  }

  @Override
  public Intent a(GoogleApiClient client, Room room, int minParticipants)
  {
    return com.google.android.gms.games.d.a(client).a(room, minParticipants);
  }

  @Override
  public RealTimeSocket a(GoogleApiClient client, String roomId, String participantId)
  {
    return com.google.android.gms.games.d.a(client).a(roomId, participantId);
  }

  @Override
  public void a(GoogleApiClient client, RoomUpdateListener listener, String roomId)
  {
    com.google.android.gms.games.d.a(client).a(listener, roomId);
  }

  @Override
  public void a(GoogleApiClient client, com.google.android.gms.games.multiplayer.realtime.c roomConfig)
  {
    com.google.android.gms.games.d.a(client).a(roomConfig);
  }

  @Override
  public void a(GoogleApiClient client, String invitationId)
  {
    // Passes a fixed 0 as the second argument; b(client, invitationId) does the same but calls the
    // delegate's b instead of c.
    com.google.android.gms.games.d.a(client).c(invitationId, 0);
  }

  @Override
  public void b(GoogleApiClient client, com.google.android.gms.games.multiplayer.realtime.c roomConfig)
  {
    com.google.android.gms.games.d.a(client).b(roomConfig);
  }

  @Override
  public void b(GoogleApiClient client, String invitationId)
  {
    com.google.android.gms.games.d.a(client).b(invitationId, 0);
  }
}
