/*
 * Click handler that sends every click on the view it is attached to into the activity's purchase
 * flow.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.view.View;

class ActivityClickListener implements View.OnClickListener
{
	final ScratchersGameActivity activity;
	
	ActivityClickListener(ScratchersGameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startPurchaseFlow();
	}
	
}
