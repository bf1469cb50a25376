/*
 * Runnable posted without delay by SmartFoxSendThread.reconnect; on the send thread it fetches the
 * LivePokerService from Device and calls reconnect.
 */
package com.meldelix.livepoker.smartfox;

import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;

class ReconnectTask implements Runnable {
	final SmartFoxSendThread owner;

	ReconnectTask(SmartFoxSendThread owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		LivePokerService service = Device.getInstance().getPokerService();
		// A null service only logs an error, and nothing is rescheduled.
		if (service == null) {
			AppLog.logError("SendToSmartfoxThread", "service is null", new Exception(
					"service is null in SendToSmartfoxThread"));
		} else {
			service.reconnect();
		}
	}
}
