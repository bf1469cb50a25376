/*
 * Makes the shared XPromoActivity.sLoadingOverlay invisible when run, so it still keeps its layout
 * space.
 */
package com.meldelix.sdk.msc;

import android.view.View;

final class HideLoadingOverlayRunnable implements Runnable
{
	@Override
	public void run()
	{
		XPromoActivity.sLoadingOverlay.setVisibility(View.INVISIBLE);
	}
}
