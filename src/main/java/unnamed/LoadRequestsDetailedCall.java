/*
 * Variant of LoadRequestsCall that also carries player and game IDs. Its package-visible fields
 * start as null or 0, and all of them go to the games client's a method.
 */
package unnamed;

class LoadRequestsDetailedCall extends LoadRequestsCallBase
{
  String playerId;
  String gameId;
  int requestDirection;
  int requestTypes;
  int sortOrder;

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    gamesClient.a(this, this.playerId, this.gameId, this.requestDirection, this.requestTypes, this.sortOrder);
  }
}
