/*
 * Holds a leaderboard id, score and tag from LeaderboardsImpl, which passes this op to the
 * client's b. When a runs, it sends all three to the games client's a.
 */
package unnamed;

class SubmitScoreOp extends SubmitScoreResultFactory {

   final LeaderboardsImpl owner;
   final String leaderboardId;
   final long score;
   final String scoreTag;

   SubmitScoreOp(LeaderboardsImpl leaderboardCollection, String leaderboardId, long score, String scoreTag) {
      super();
      this.owner = leaderboardCollection;
      this.leaderboardId = leaderboardId;
      this.score = score;
      this.scoreTag = scoreTag;
   }

   @Override
   protected void a(com.google.android.gms.games.internal.c gamesClient) {
      gamesClient.a(this, this.leaderboardId, this.score, this.scoreTag);
   }
}
