/*
 * Runnable that SocketReaderThread posts once per message read, handing the string to the listener
 * on the handler's thread.
 */
package com.meldelix.livepoker.util;

import java.lang.ref.WeakReference;

class MessageDispatcher implements Runnable {

	private static final String TAG = "ClientSocketThread.MessageDispatcher";
	
	final SocketReaderThread reader;
	
	/**
	 * Weak, so a message for a collected listener is dropped.
	 */
	private final WeakReference<ClientSocketListener> listenerRef;
	private final TcpClient client;
	private final String message;
	
	public MessageDispatcher(SocketReaderThread reader, WeakReference listenerRef, TcpClient client, String message) {
		this.reader = reader;
		this.listenerRef = listenerRef;
		this.client = client;
		this.message = message;
	}

	/**
	 * send message to the listener
	 */
	@Override
	public void run() {
		if (listenerRef.get() != null) {
			try {
				listenerRef.get().onSocketMessage(client, message);
			} catch (Exception e) {
				AppLog.logError(TAG, "Unhandled Exception inside ClientSocketListener.onMessageReceived", e);
			}
		}
	}

}
