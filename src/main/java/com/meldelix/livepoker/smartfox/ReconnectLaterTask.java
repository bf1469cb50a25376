package com.meldelix.livepoker.smartfox;

import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;

/**
 * Posted with a delay. The service is looked up only when the task runs, then the same
 * reconnect() as ReconnectTask is called.
 */
class ReconnectLaterTask implements Runnable {
	final SmartFoxSendThread owner;

	ReconnectLaterTask(SmartFoxSendThread owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		LivePokerService service = Device.getInstance().getPokerService();
		if (service == null) {
			AppLog.logError("SendToSmartfoxThread", "service is null", new Exception(
					"service is null in SendToSmartfoxThread"));
		} else {
			service.reconnect();
		}
	}
}
