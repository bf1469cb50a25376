package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesMetadata$LoadGameInstancesResult;

/**
 * Base for game-instance ops: every status, success or failure, becomes a GameInstancesResultHolder.
 */
abstract class InstancesLoader extends com.google.android.gms.games.g {

   public GamesMetadata$LoadGameInstancesResult createResult(Status status) {
      return new GameInstancesResultHolder(this, status);
   }

   @Override
   public Result c(Status status) {
      return this.createResult(status);
   }
}
