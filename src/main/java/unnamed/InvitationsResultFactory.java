/*
 * Base for invitation-load operations. createResult wraps a Status in an InvitationsResultHolder
 * and c delegates to it, so LoadInvitationsOp, StringOperation and StringIntOperation all yield
 * that holder.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.Invitations$LoadInvitationsResult;

abstract class InvitationsResultFactory extends com.google.android.gms.games.g {

   protected InvitationsResultFactory() {
   }

   public Invitations$LoadInvitationsResult createResult(Status status) {
      return new InvitationsResultHolder(this, status);
   }

   @Override
   public Result c(Status status) {
      return this.createResult(status);
   }
}
