/*
 * Metadata result that stores the Status it is given and returns it from getStatus. a() wraps
 * DataHolder.as(14) in a new buffer on each call, so two calls give separate objects.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.Leaderboards$LeaderboardMetadataResult;

class LeaderboardMetadataResultHolder implements Leaderboards$LeaderboardMetadataResult {

   final Status status;

   LeaderboardMetadataResultHolder(LeaderboardMetadataResultFactory owner, Status status) {
      this.status = status;
   }

   @Override
   public com.google.android.gms.games.leaderboard.a a() {
      return new com.google.android.gms.games.leaderboard.a(DataHolder.as(14));
   }

   @Override
   public Status getStatus() {
      return this.status;
   }

   /**
    * Nothing to free, because no buffer from a() is kept.
    */
   @Override
   public void release() {

   }
}
