/*
 * Change result that stores the Status passed by MuteGameOp.createResult and returns it from
 * getStatus.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Notifications$GameMuteStatusChangeResult;

class MuteStatusChangeResultHolder implements Notifications$GameMuteStatusChangeResult {

   final Status status;

   MuteStatusChangeResultHolder(MuteGameOp owner, Status status) {
      this.status = status;
   }

   @Override
   public Status getStatus() {
      return this.status;
   }
}
