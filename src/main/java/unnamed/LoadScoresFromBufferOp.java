/*
 * Stores a leaderboard.d value and two ints from LeaderboardsImpl's four-argument a overload. When
 * a runs, it passes them after itself to the games client's a, and ScoresResultFactory supplies
 * the result.
 */
package unnamed;

class LoadScoresFromBufferOp extends ScoresResultFactory {

   final LeaderboardsImpl owner;
   final com.google.android.gms.games.leaderboard.d filter;
   final int timeSpan;
   final int collection;

   LoadScoresFromBufferOp(LeaderboardsImpl leaderboardCollection, com.google.android.gms.games.leaderboard.d filter, int timeSpan, int collection) {
      super();
      this.owner = leaderboardCollection;
      this.filter = filter;
      this.timeSpan = timeSpan;
      this.collection = collection;
   }

   @Override
   protected void a(com.google.android.gms.games.internal.c gamesClient) {
      gamesClient.a(this, this.filter, this.timeSpan, this.collection);
   }
}
