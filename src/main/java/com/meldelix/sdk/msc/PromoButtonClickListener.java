package com.meldelix.sdk.msc;

import android.content.Context;
import android.view.View;

/**
 * Handle the basic click listener for the promo button in the library.
 * Shows the promo and notifies all registered click listeners.
 */
class PromoButtonClickListener implements View.OnClickListener
{
	final XPromoButton button;
	
	PromoButtonClickListener(XPromoButton button)
	{
		this.button = button;
	}
	
	@Override
	public void onClick(View view)
	{
		// The promo activity is started before any listener is notified, so a failing listener
		// cannot prevent it.
		Context context = view.getContext();
				
		// Show the actual dialog
		button.showXPromo(context);
		
		// Notify listeners as well
		button.notifyClickListeners();
	}
}
