/*
 * Stores a single flag from LeaderboardsImpl. When a runs, it passes itself and that flag to the
 * games client's b, and LeaderboardMetadataResultFactory supplies the result.
 */
package unnamed;

class LoadAllLeaderboardsMetadataOp extends LeaderboardMetadataResultFactory {
   
   final LeaderboardsImpl owner;
   final boolean forceReload;

   LoadAllLeaderboardsMetadataOp(LeaderboardsImpl leaderboardCollection, boolean forceReload) {
      super();
      this.owner = leaderboardCollection;
      this.forceReload = forceReload;
   }

   @Override
   protected void a(com.google.android.gms.games.internal.c gamesClient) {
      gamesClient.b(this, this.forceReload);
   }
}
