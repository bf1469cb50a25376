/*
 * Stores a leaderboard id and two ints from LeaderboardsImpl and passes them to the games client's
 * a. PlayerScoreResultFactory turns the Status into a PlayerScoreResultHolder.
 */
package unnamed;

class LoadPlayerScoreOp extends PlayerScoreResultFactory {

   final LeaderboardsImpl owner;
   final String leaderboardId;
   final int timeSpan;
   final int collection;

   LoadPlayerScoreOp(LeaderboardsImpl leaderboardCollection, String leaderboardId, int timeSpan, int collection) {
      super();
      this.owner = leaderboardCollection;
      this.leaderboardId = leaderboardId;
      this.timeSpan = timeSpan;
      this.collection = collection;
   }

   @Override
   protected void a(com.google.android.gms.games.internal.c gamesClient) {
      // Null fills the second slot, before the id.
      gamesClient.a(this, null, this.leaderboardId, this.timeSpan, this.collection);
   }
}
