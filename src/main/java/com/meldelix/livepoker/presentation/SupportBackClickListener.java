/*
 * Handles the support screen's back button: once the controller has nothing left to close, the tap
 * goes on to the host ScreenActivity's back handling.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class SupportBackClickListener
	implements View.OnClickListener
{
	final SupportViewController supportView;

	SupportBackClickListener(SupportViewController supportviewcontroller)
	{
		super();
		supportView = supportviewcontroller;
	}

	public void onClick(View view)
	{
		if(supportView.backButtonOnClick(view))
			((ScreenActivity)supportView.contextRef.get()).backButtonOnClick(view);
	}
}
