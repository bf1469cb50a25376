/*
 * Player-score result that keeps only the Status passed in. a() returns null, so callers must
 * check for null before using the score.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards$LoadPlayerScoreResult;

class PlayerScoreResultHolder implements Leaderboards$LoadPlayerScoreResult {

   final Status status;

   PlayerScoreResultHolder(PlayerScoreResultFactory owner, Status status) {
      this.status = status;
   }

   @Override
   public LeaderboardScore a() {
      return null;
   }

   @Override
   public Status getStatus() {
      return this.status;
   }
}
