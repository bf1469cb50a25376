/*
 * Carries one outgoing text and its SmartFoxClientSocket from
 * SmartFoxSendThread.sendMessageDelayed to the send thread, where run passes both to
 * LivePokerService.writeMessage, so writes happen in the order the Handler runs them.
 */
package com.meldelix.livepoker.smartfox;

import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;

class SendMessageTask implements Runnable {
	final SmartFoxSendThread owner;
	final SmartFoxClientSocket message;
	final String text;

	SendMessageTask(SmartFoxSendThread owner, SmartFoxClientSocket message,
			String text) {
		super();
		this.owner = owner;
		this.message = message;
		this.text = text;
	}

	@Override
	public void run() {
		LivePokerService service = Device.getInstance().getPokerService();
		// The service is read at run time; if it is null, an error is logged and this message is
		// lost.
		if (service == null) {
			AppLog.logError("SendToSmartfoxThread", "service is null", new Exception(
					"service is null in SendToSmartfoxThread.writeMessage"));
		} else {
			service.writeMessage(message, text);
		}
	}
}
