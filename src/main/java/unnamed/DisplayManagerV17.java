/*
 * Display access for API 17 and up. The constructor fetches a display service once through
 * DisplayManagerHelper, and each lookup passes that stored object to the matching helper call.
 */
package unnamed;

import android.content.Context;
import android.view.Display;

/**
 * Implementation of DisplayManagerCompat for Android API 17 and above.
 */
class DisplayManagerV17 extends DisplayManagerCompat {
   
   /**
    * Typed as Object and only handed back to DisplayManagerHelper, so this class never works with
    * the service type directly.
    */
   private final Object displayManager;

   /**
    * DisplayManagerCompat.getInstance builds this when SDK_INT is 17 or more and caches one per
    * context.
    */
   public DisplayManagerV17(Context context) {
      this.displayManager = DisplayManagerHelper.getDisplayService(context);
   }

   @Override
   public Display getDisplay(int displayId) {
      return DisplayManagerHelper.getDisplay(this.displayManager, displayId);
   }

   @Override
   public Display[] getDisplays() {
      return DisplayManagerHelper.getDisplays(this.displayManager);
   }

   @Override
   public Display[] getDisplaysByCategory(String category) {
      return DisplayManagerHelper.getDisplaysByCategory(this.displayManager, category);
   }

}
