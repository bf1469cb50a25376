/*
 * Score-load result that stores only the Status. a() returns null, so callers get no Leaderboard
 * object, while b() builds a new leaderboard.d over DataHolder.as(14) on every call. release frees
 * nothing because neither object is kept.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards$LoadScoresResult;

class ScoresResultHolder implements Leaderboards$LoadScoresResult {

   final Status status;

   ScoresResultHolder(ScoresResultFactory owner, Status status) {
      this.status = status;
   }

   @Override
   public Leaderboard a() {
      return null;
   }

   @Override
   public com.google.android.gms.games.leaderboard.d b() {
      return new com.google.android.gms.games.leaderboard.d(DataHolder.as(14));
   }

   @Override
   public Status getStatus() {
      return this.status;
   }

   @Override
   public void release() {

   }
}
