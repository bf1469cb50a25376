/*
 * Public base for score-submission ops. createResult wraps a Status in a SubmitScoreResultHolder
 * and c forwards to it, so SubmitScoreOp returns that holder.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.Leaderboards$SubmitScoreResult;

public abstract class SubmitScoreResultFactory extends com.google.android.gms.games.g {

   protected SubmitScoreResultFactory() {
   }

   public Leaderboards$SubmitScoreResult createResult(Status status) {
      return new SubmitScoreResultHolder(this, status);
   }

   @Override
   public Result c(Status status) {
      return this.createResult(status);
   }
}
