/*
 * Timer task that asks the button to poll for its badge count on each run.
 */
package com.meldelix.sdk.msc;

import java.util.TimerTask;

class BadgeCountTimerTask extends TimerTask
{
	final XPromoButton button;
	
	BadgeCountTimerTask(XPromoButton button)
	{
		this.button = button;
	}
	
	@Override
	public void run()
	{
		button.getBadgeCount();
	}
}
