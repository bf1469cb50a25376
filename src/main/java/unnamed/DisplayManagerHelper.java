/*
 * Static wrappers that take a display manager as a plain Object and cast it to DisplayManager
 * before each call. An argument of any other type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

final class DisplayManagerHelper
{

	public static Display getDisplay(Object displayManager, int i)
	{
		return ((DisplayManager)displayManager).getDisplay(i);
	}

	public static Display[] getDisplays(Object displayManager)
	{
		return ((DisplayManager)displayManager).getDisplays();
	}

	public static Display[] getDisplaysByCategory(Object displayManager, String s)
	{
		return ((DisplayManager)displayManager).getDisplays(s);
	}

	public static Object getDisplayService(Context context)
	{
		// "display" is the Context.DISPLAY_SERVICE name, so the result is the object the other
		// helpers expect.
		return context.getSystemService("display");
	}
}
