/*
 * Dialog button handler that dismisses the dialog, then finishes the activity held in
 * XPromoActivity.sCurrentInstance.
 */
package com.meldelix.sdk.msc;

import android.content.DialogInterface;

import android.util.Log;

class CloseDialogClickListener implements DialogInterface.OnClickListener
{
	final XPromoActivity.MyWebClient client;
	
	CloseDialogClickListener(XPromoActivity.MyWebClient client)
	{
		this.client = client;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// Any error while finishing, including a null current instance, is logged rather than
		// thrown.
		try
		{
			XPromoActivity.sCurrentInstance.finish();
		}
    	catch(Throwable t)
    	{
    		Log.e(XPromoActivity.TAG, "Error closing x-promo window", t);
    	}
	}
}
