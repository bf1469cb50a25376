/*
 * Base for leaderboard-metadata operations. createResult wraps the Status in a
 * LeaderboardMetadataResultHolder and c forwards to it, so every subclass returns the same holder
 * type.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.Leaderboards$LeaderboardMetadataResult;

abstract class LeaderboardMetadataResultFactory extends com.google.android.gms.games.g {

   protected LeaderboardMetadataResultFactory() {
   }

   public Leaderboards$LeaderboardMetadataResult createResult(Status status) {
      return new LeaderboardMetadataResultHolder(this, status);
   }

   @Override
   public Result c(Status status) {
      return this.createResult(status);
   }
}
