/*
 * Runnable that SocketReaderThread posts to its Handler when reading fails, delivering the
 * IOException to the listener on the handler's thread.
 */
package com.meldelix.livepoker.util;

import java.io.IOException;
import java.lang.ref.WeakReference;

class ErrorDispatcher implements Runnable {

	private static final String TAG = "ClientSocketThread.ErrorDispatcher";
	
	final SocketReaderThread reader;
	
	/**
	 * Weak, so a listener that has been collected is skipped rather than kept alive.
	 */
	private final WeakReference<ClientSocketListener> listenerRef;
	private final TcpClient client;
	private final IOException error;
	
	public ErrorDispatcher(SocketReaderThread reader, WeakReference listenerRef, TcpClient client, IOException error) {
		this.reader = reader;
		this.listenerRef = listenerRef;
		this.client = client;
		this.error = error;
	}

	/**
	 * send error to the listener
	 */
	@Override
	public void run() {
		if (listenerRef.get() != null) {
			try {
				listenerRef.get().onSocketError(client, error);
			} catch (Exception e) {
				AppLog.logError(TAG, "Unhandled Exception inside ClientSocketListener.onError", e);
			}
		}
	}

}
