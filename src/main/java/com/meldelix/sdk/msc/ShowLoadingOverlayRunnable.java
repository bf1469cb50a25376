/*
 * Makes the shared XPromoActivity.sLoadingOverlay visible when run, the counterpart of hiding it.
 */
package com.meldelix.sdk.msc;

import android.view.View;

final class ShowLoadingOverlayRunnable implements Runnable
{
	@Override
	public void run()
	{
		XPromoActivity.sLoadingOverlay.setVisibility(View.VISIBLE);
	}
}
