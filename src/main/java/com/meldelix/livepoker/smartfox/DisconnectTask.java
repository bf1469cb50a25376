/*
 * Runnable posted by SmartFoxSendThread.disconnect; when the send thread's Looper runs it, it
 * fetches the LivePokerService from Device and calls disconnect.
 */
package com.meldelix.livepoker.smartfox;

import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;

class DisconnectTask implements Runnable {
	final SmartFoxSendThread owner;

	DisconnectTask(SmartFoxSendThread owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		LivePokerService service = Device.getInstance().getPokerService();
		// A null service is logged as an error, and the disconnect is dropped.
		if (service == null) {
			AppLog.logError("SendToSmartfoxThread", "service is null", new Exception(
					"service is null in SendToSmartfoxThread"));
		} else {
			service.disconnect();
		}
	}
}
