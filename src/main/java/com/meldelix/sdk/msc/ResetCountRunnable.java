/*
 * Sets the button's badge count to zero when run, which hides the counter.
 */
package com.meldelix.sdk.msc;

class ResetCountRunnable implements Runnable
{
	final XPromoButton button;
	
	ResetCountRunnable(XPromoButton button)
	{
		this.button = button;
	}
	
	@Override
	public void run()
	{
		button.setButtonCount(0);
	}	
}
