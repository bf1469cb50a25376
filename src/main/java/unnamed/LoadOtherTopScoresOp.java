/*
 * Score-load op built by LeaderboardsImpl's six-argument b overload. It stores the id, three ints
 * and the flag, then hands them in that order to the games client's b. ScoresResultFactory builds
 * the result.
 */
package unnamed;

class LoadOtherTopScoresOp extends ScoresResultFactory {

   final LeaderboardsImpl owner;
   final String leaderboardId;
   final int timeSpan;
   final int collection;
   final int maxResults;
   final boolean forceReload;

   LoadOtherTopScoresOp(LeaderboardsImpl leaderboardCollection, String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
      super();
      this.owner = leaderboardCollection;
      this.leaderboardId = leaderboardId;
      this.timeSpan = timeSpan;
      this.collection = collection;
      this.maxResults = maxResults;
      this.forceReload = forceReload;
   }

   @Override
   protected void a(com.google.android.gms.games.internal.c gamesClient) {
      // Uses the same argument order as LoadTopScoresOp, which calls a instead of b.
      gamesClient.b(this, this.leaderboardId, this.timeSpan, this.collection, this.maxResults, this.forceReload);
   }
}
