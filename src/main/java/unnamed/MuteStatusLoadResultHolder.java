/*
 * Load result that stores the Status from LoadMuteStatusOp.createResult and returns it unchanged
 * from getStatus.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Notifications$GameMuteStatusLoadResult;

class MuteStatusLoadResultHolder implements Notifications$GameMuteStatusLoadResult {

   final Status status;

   MuteStatusLoadResultHolder(LoadMuteStatusOp owner, Status status) {
      this.status = status;
   }

   @Override
   public Status getStatus() {
      return this.status;
   }
}
