/*
 * Games-list result that stores only the Status. a() returns a new wrapper over DataHolder.as(14)
 * on each call, and release has nothing to free since that wrapper is not kept.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.GamesMetadata$LoadGamesResult;

class LoadGamesResultHolder implements GamesMetadata$LoadGamesResult {

   final Status status;

   LoadGamesResultHolder(LoadGamesResultFactory owner, Status status) {
      this.status = status;
   }

   @Override
   public com.google.android.gms.games.a a() {
      return new com.google.android.gms.games.a(DataHolder.as(14));
   }

   @Override
   public Status getStatus() {
      return this.status;
   }

   @Override
   public void release() {
   }
}
