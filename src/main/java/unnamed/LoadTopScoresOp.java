/*
 * Score-load op built by LeaderboardsImpl's six-argument a overload, so the five-argument form
 * reaches it with the flag set to false. It passes the id, three ints and the flag, in order, to
 * the games client's a.
 */
package unnamed;

class LoadTopScoresOp extends ScoresResultFactory {

   final LeaderboardsImpl owner;
   final String leaderboardId;
   final int timeSpan;
   final int collection;
   final int maxResults;
   final boolean forceReload;

   LoadTopScoresOp(LeaderboardsImpl leaderboardCollection, String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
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
      gamesClient.a(this, this.leaderboardId, this.timeSpan, this.collection, this.maxResults, this.forceReload);
   }
}
