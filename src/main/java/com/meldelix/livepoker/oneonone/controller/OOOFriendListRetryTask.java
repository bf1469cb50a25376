/*
 * Timer task that, when fired, posts an OOOFriendListRetryRunnable to BackgroundExecutor so the
 * friend-list request is sent again from there.
 */
package com.meldelix.livepoker.oneonone.controller;

import com.meldelix.livepoker.util.BackgroundExecutor;

import java.util.TimerTask;

class OOOFriendListRetryTask extends TimerTask {
	final OOOFriendListController controller;
	
	OOOFriendListRetryTask(OOOFriendListController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		BackgroundExecutor.execute(new OOOFriendListRetryRunnable(this));
	}
    
	
}
