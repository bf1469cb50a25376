/*
 * Shows a dialog from a prepared AlertDialog.Builder when run, so the display can be posted to the
 * UI thread.
 */
package com.meldelix.sdk.msc;

import android.app.AlertDialog;

class ShowDialogRunnable implements Runnable
{
	final XPromoActivity.MyWebClient client;
	final AlertDialog.Builder builder;

	ShowDialogRunnable(XPromoActivity.MyWebClient client, AlertDialog.Builder builder)
	{
		this.client = client;
		this.builder = builder;
	}
	
	@Override
	public void run()
	{
		builder.show();
	}	
}
