/*
 * Stores the Status from UnmuteGameOp.createResult and returns it from getStatus. It carries no
 * other data.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Notifications$GameMuteStatusChangeResult;

class UnmuteStatusChangeResultHolder implements Notifications$GameMuteStatusChangeResult {

   final Status status;

   UnmuteStatusChangeResultHolder(UnmuteGameOp owner, Status status) {
      this.status = status;
   }

   @Override
   public Status getStatus() {
      return this.status;
   }
}
