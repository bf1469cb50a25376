package com.meldelix.livepoker.presentation;

import com.meldelix.livepokerclassic.R;

/**
 * helpMenu must be set before setupViews runs, or initCallbacks meets a null reference.
 */
public abstract class HelpActivity extends ScreenActivity
{
	// this is the handle to the help page that activity points to.
	HelpPagerBase helpMenu;
	
	/**
	 * Helper method to set a reference to which help page this activity is pointing
	 */
	public void setHelpMenu(HelpPagerBase menu){
		helpMenu = menu;
	}
	
	@Override
	protected int getLayoutResId()
	{
		return R.layout.help_detail_menu;
	}
	
	@Override
	protected void setupViews()
	{
		super.setupViews();
		
		// Let the help menu do its thing
		this.helpMenu.initCallbacks(this.findViewById(R.id.help_detail_menu), this.getApplicationContext());
	}
}
