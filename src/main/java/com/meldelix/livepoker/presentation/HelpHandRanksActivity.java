/*
 * Shows the hand ranks help layout; its setupViews adds nothing to the base setup.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepokerclassic.R;

public class HelpHandRanksActivity extends ScreenActivity
{
	@Override
	protected int getLayoutResId()
	{
		return R.layout.help_hand_ranks;
	}
	
	@Override
	protected void setupViews()
	{
		super.setupViews();
	}
}
