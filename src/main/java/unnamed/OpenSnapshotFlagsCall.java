/*
 * Forwards player ID, game ID and reload flag to the games client's c method, and takes its result
 * type from LoadSnapshotsCallBase.
 */
package unnamed;

class OpenSnapshotFlagsCall extends LoadSnapshotsCallBase
{
  String playerId;
  String gameId;
  boolean forceReload;

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    gamesClient.c(this, this.playerId, this.gameId, this.forceReload);
  }
}
