/*
 * Holds a leaderboard id and a flag from LeaderboardsImpl and passes both, after itself, to the
 * games client's a. LeaderboardMetadataResultFactory turns the Status into a
 * LeaderboardMetadataResultHolder.
 */
package unnamed;

class LoadLeaderboardMetadataOp extends LeaderboardMetadataResultFactory {

   final LeaderboardsImpl owner;
   final String leaderboardId;
   final boolean forceReload;

   LoadLeaderboardMetadataOp(LeaderboardsImpl leaderboardCollection, String leaderboardId, boolean forceReload) {
      super();
      this.owner = leaderboardCollection;
      this.leaderboardId = leaderboardId;
      this.forceReload = forceReload;
   }

   @Override
   protected void a(com.google.android.gms.games.internal.c gamesClient) {
      gamesClient.a(this, this.leaderboardId, this.forceReload);
   }
}
