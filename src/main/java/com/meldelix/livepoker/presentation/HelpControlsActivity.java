/*
 * Controls help screen: it sets a HelpControlsPager before super.onCreate so the pager is ready
 * for the inherited setupViews to initialise.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;

public class HelpControlsActivity extends HelpActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		this.setHelpMenu(new HelpControlsPager());
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void setupViews()
	{
		super.setupViews();
	}
}
