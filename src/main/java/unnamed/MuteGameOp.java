/*
 * Calls the games client's d with accountName and true, and wraps the Status it receives in a
 * MuteStatusChangeResultHolder. UnmuteGameOp differs only in passing false. The untyped a casts
 * the client before reusing the typed overload.
 */
package unnamed;

import com.google.android.gms.common.api.Api$a;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Notifications$GameMuteStatusChangeResult;

class MuteGameOp extends com.google.android.gms.games.g {

   String accountName = null;

   @Override
   protected void a(Api$a gamesClient) {
      // A client of any other type throws ClassCastException here.
      this.a((com.google.android.gms.games.internal.c) gamesClient);
   }

   protected void a(com.google.android.gms.games.internal.c gamesClient) {
      gamesClient.d(this, this.accountName, true);
   }

   public Notifications$GameMuteStatusChangeResult createResult(Status status) {
      return new MuteStatusChangeResultHolder(this, status);
   }

   @Override
   public Result c(Status status) {
      return this.createResult(status);
   }
}
