/*
 * Holds a count and applies it to the button's badge when run on the view's thread.
 */
package com.meldelix.sdk.msc;

class SetCountRunnable implements Runnable
{
	final XPromoButton button;
	final int count; 
			
	SetCountRunnable(XPromoButton button, int count)
	{
		this.button = button;
		this.count = count;
	}
	
	@Override
	public void run()
	{
		button.setButtonCount(count);
	}	
}
