package com.meldelix.livepoker.util;

import android.os.Handler;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class SocketReaderThread extends Thread {

	private TcpClient client;
	private WeakReference<ClientSocketListener> listenerRef;
	private Handler handler;
	

	SocketReaderThread(TcpClient client, ClientSocketListener listener, Handler handler) {
		this.client = client;
		this.listenerRef = new WeakReference<ClientSocketListener>(listener);
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		try {
			while (true) {
				String message = client.readLine();				
				if ( message == null) {
					// null means the end of the stream was reached
					return;
				}
				
				// queue handler to process message callback
				handler.post(new MessageDispatcher(this, listenerRef, client, message));
			}
		} catch (IOException e) {
			e.printStackTrace();
			// queue handler to process error callback
			handler.post(new ErrorDispatcher(this, listenerRef, client, e));
		}
	}

}
