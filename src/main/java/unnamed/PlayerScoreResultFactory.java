/*
 * Base for player-score operations. createResult wraps a Status in a PlayerScoreResultHolder and c
 * forwards to it, so LoadPlayerScoreOp yields that holder.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.Leaderboards$LoadPlayerScoreResult;

abstract class PlayerScoreResultFactory extends com.google.android.gms.games.g {

   protected PlayerScoreResultFactory() {
   }

   public Leaderboards$LoadPlayerScoreResult createResult(Status status) {
      return new PlayerScoreResultHolder(this, status);
   }

   @Override
   public Result c(Status status) {
      return this.createResult(status);
   }
}
