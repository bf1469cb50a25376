/*
 * Result for a game-instances load that only stores the Status passed in and returns it from
 * getStatus. release does nothing because no data is held.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesMetadata$LoadGameInstancesResult;

class GameInstancesResultHolder implements GamesMetadata$LoadGameInstancesResult {

   final Status status;
   
   GameInstancesResultHolder(InstancesLoader instancesLoaderOwner, Status status) {
      this.status = status;
   }

   @Override
   public Status getStatus() {
      return this.status;
   }

   @Override
   public void release() {
   }
}
