package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Display;

import java.util.WeakHashMap;

/**
 * A delegate that provides access to display managers, providing an abstraction to access them on various platform versions.
 */
public abstract class DisplayManagerCompat {

   /**
    * Weak keys let an entry drop once its Context is otherwise unreachable; only touched under its
    * own lock.
    */
   private static final WeakHashMap<Context, DisplayManagerCompat> displayCache = new WeakHashMap<Context, DisplayManagerCompat>();
   
   public static final String PRESENTATION_CATEGORY = "android.hardware.display.category.PRESENTATION";

   /**
    * Return a DisplayManagerCompat instance for the specified context.
    *
    * @param context The context
    *
    * @return A DisplayManagerCompat instance.
    */
   public static DisplayManagerCompat getInstance(Context context) {
      // The lock covers both lookup and insert, so concurrent callers for one context share a
      // single instance.
      synchronized (displayCache) {
         DisplayManagerCompat instance = displayCache.get(context);
         if (instance == null) {
            // The implementation to be used depends on the release version of Android.
            if (Build.VERSION.SDK_INT >= 17) {
               instance = new DisplayManagerV17(context);
            }
            else {
               instance = new WindowDisplayProvider(context);
            }
            displayCache.put(context, instance);
         }
         return instance;
      }
   }

   /**
    * Package-private, so only classes in this package can subclass it.
    */
   DisplayManagerCompat() {
   }

   /**
    * Fetches a display by id.
    *
    * @param displayId The display id.
    *
    * @return The display instance.
    */
   public abstract Display getDisplay(int displayId);

   /**
    * Gets all displays.
    *
    * @return An array containing all displays.
    */
   public abstract Display[] getDisplays();

   /**
    * Gets all displays of the specified category.
    *
    * @param category The desired display category.
    *
    * @return An array containing the displays of that category.
    */
   public abstract Display[] getDisplaysByCategory(String category);

}
