/*
 * Submission result that stores only the Status. a() builds a new leaderboard.l over
 * DataHolder.as(14) on each call, and release frees nothing because that object is not stored.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.Leaderboards$SubmitScoreResult;

class SubmitScoreResultHolder implements Leaderboards$SubmitScoreResult {

   final Status status;

   SubmitScoreResultHolder(SubmitScoreResultFactory owner, Status status) {
      this.status = status;
   }

   @Override
   public com.google.android.gms.games.leaderboard.l a() {
      return new com.google.android.gms.games.leaderboard.l(DataHolder.as(14));
   }

   @Override
   public Status getStatus() {
      return this.status;
   }

   @Override
   public void release() {

   }
}
