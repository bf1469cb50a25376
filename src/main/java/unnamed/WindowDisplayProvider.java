/*
 * Display source built only on WindowManager's default display, so it reports at most one display.
 */
package unnamed;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

class WindowDisplayProvider extends DisplayManagerCompat
{
	private final WindowManager windowManager;

	public WindowDisplayProvider(Context context)
	{
		windowManager = (WindowManager)context.getSystemService("window");
	}

	@Override
	public Display getDisplay(int i)
	{
		Display display = windowManager.getDefaultDisplay();
		Display result;
		// Matches by id only. If the default display's id is 0, getDisplay(0) returns it and
		// getDisplay(1) returns null.
		if (display.getDisplayId() == i)
			result = display;
		else
			result = null;
		return result;
	}

	@Override
	public Display[] getDisplays()
	{
		return new Display[] {
			windowManager.getDefaultDisplay()
		};
	}

	@Override
	public Display[] getDisplaysByCategory(String s)
	{
		Display displays[];
		// A null category means all displays, which here is the single default one. Any named
		// category yields an empty array.
		if (s == null)
			displays = getDisplays();
		else
			displays = new Display[0];
		return displays;
	}
}
