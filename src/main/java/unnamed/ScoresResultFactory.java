/*
 * Base for score-load ops. createResult wraps a Status in a ScoresResultHolder and c forwards to
 * it, so each subclass returns the same result type.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.Leaderboards$LoadScoresResult;

abstract class ScoresResultFactory extends com.google.android.gms.games.g {

   protected ScoresResultFactory() {
   }

   public Leaderboards$LoadScoresResult createResult(Status status) {
      return new ScoresResultHolder(this, status);
   }

   @Override
   public Result c(Status status) {
      return this.createResult(status);
   }
}
