/*
 * Forwards player ID, game ID and request IDs to the games client's a method; the fields stay null
 * until assigned.
 */
package unnamed;

class RequestIdsUpdateCall extends UpdateRequestsCallBase
{
  String playerId;
  String gameId;
  String[] requestIds;

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    gamesClient.a(this, this.playerId, this.gameId, this.requestIds);
  }
}
