/*
 * Invitation load result that holds only the Status passed in. a() builds a new buffer over
 * DataHolder.as(14) on every call rather than returning stored data.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.Invitations$LoadInvitationsResult;

class InvitationsResultHolder implements Invitations$LoadInvitationsResult {

   final Status status;

   InvitationsResultHolder(InvitationsResultFactory owner, Status status) {
      this.status = status;
   }

   @Override
   public com.google.android.gms.games.multiplayer.a a() {
      return new com.google.android.gms.games.multiplayer.a(DataHolder.as(14));
   }

   @Override
   public Status getStatus() {
      return this.status;
   }

   /**
    * Empty because no data holder is kept in a field; buffers returned by a() are not tracked
    * here.
    */
   @Override
   public void release() {

   }
}
