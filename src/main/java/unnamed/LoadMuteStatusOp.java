/*
 * Calls the games client's q with accountName and wraps the Status it receives in a
 * MuteStatusLoadResultHolder. The generic a(Api$a) casts to the games client type and reuses the
 * typed overload.
 */
package unnamed;

import com.google.android.gms.common.api.Api$a;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Notifications$GameMuteStatusLoadResult;

class LoadMuteStatusOp extends com.google.android.gms.games.g {

   String accountName = null;

   @Override
   protected void a(Api$a gamesClient) {
      // A client of any other type throws ClassCastException here.
      this.a((com.google.android.gms.games.internal.c) gamesClient);
   }

   protected void a(com.google.android.gms.games.internal.c gamesClient) {
      gamesClient.q(this, this.accountName);
   }

   public Notifications$GameMuteStatusLoadResult createResult(Status status) {
      return new MuteStatusLoadResultHolder(this, status);
   }

   @Override
   public Result c(Status status) {
      return this.createResult(status);
   }
}
