/*
 * Forwards player ID, recipient IDs, request type, payload and lifetime to the games client's a
 * method; the fields start null or 0 until assigned.
 */
package unnamed;

class SendRequestAltCall extends SendRequestCallBase
{
  String playerId;
  String[] recipientIds;
  int requestType;
  byte[] payload;
  int lifetimeDays;

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    gamesClient.a(this, this.playerId, this.recipientIds, this.requestType, this.payload, this.lifetimeDays);
  }

  protected SendRequestAltCall()
  {
  }
}
