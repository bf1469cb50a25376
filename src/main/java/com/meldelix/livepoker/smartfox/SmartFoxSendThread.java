package com.meldelix.livepoker.smartfox;

import android.os.Handler;
import android.os.Looper;

import com.meldelix.livepoker.util.AppLog;

// Runs its own Looper so that requests to the SmartFox server are queued
// and handled on this thread.
public class SmartFoxSendThread extends Thread {

		private static final String TAG = "SendToSmartfoxThread";
		
		/**
		 * Written once on this thread in run() and read by callers on other threads, hence
		 * volatile; it stays null until run() gets that far.
		 */
		private volatile Handler handler;

		// started from run() once the handler exists
		private Thread loadingThread;

		public SmartFoxSendThread(Thread loadingThread) {
			this.loadingThread = loadingThread;
		}

		// The Handler must be created on this thread so that it attaches to this thread's Looper.
		@Override
		public void run() {
			try {
				// A failed rename is ignored; the name only labels the thread.
				Thread.currentThread().setName(TAG+hashCode() );
				} catch(Exception e) {
				}
			Looper.prepare();
			handler = new Handler();
			loadingThread.setName("LoadingThread");
			AppLog.logDebug(TAG, "Started LoadingThread in SendToSmartfoxThread.run()" );
			loadingThread.start();
			// the loading thread has been started; drop the reference
			loadingThread=null;
			Looper.loop();
		}

		/**
		 * Needs the handler created in run(). Stopping the Looper lets run() return, and messages
		 * still queued are not delivered.
		 */
		public void quit() {
			Looper looper=handler.getLooper();
			if(looper!=null) {
				looper.quit();
			}
		}

		public void sendMessage(final SmartFoxClientSocket message, final String text) {
			sendMessageDelayed(message, text, 0);
		}

		public void sendMessageDelayed(final SmartFoxClientSocket message, final String text, final long delay) {
			// Before run() has created the handler, the request is logged and dropped, not queued.
			if(handler==null) {
				AppLog.logError(TAG, "handler is null", new Exception(
						"handler is null in SendToSmartfoxThread"));
			} else {
				Runnable r = new SendMessageTask(this, message, text);
		    	// Zero posts at once; any other delay is in milliseconds.
		    	if(0==delay) {
		    		handler.post(r);
		    	} else {
		    		handler.postDelayed(r, delay );
		    	}
			}
		    
		}

		/** Posts a connect request to the handler thread. */
		public void connect() {
			if(handler==null) {
				AppLog.logError(TAG, "handler is null", new Exception(
						"handler is null in SendToSmartfoxThread.connect"));
			} else {
				handler.post(new ConnectTask(this));
			}
		}

		public void disconnect() {
			if(handler==null) {
				AppLog.logError(TAG, "handler is null", new Exception(
						"handler is null in SendToSmartfoxThread.disconnect"));
			} else {
		    	handler.post(new DisconnectTask(this));
			}
		}

		public void reconnect() {
			if(handler==null) {
				AppLog.logError(TAG, "handler is null", new Exception(
						"handler is null in SendToSmartfoxThread.reconnect"));
			} else {
		    	handler.post(new ReconnectTask(this));
			}
		}

		public void reconnectLater(long delay) {
			if(handler==null) {
				AppLog.logError(TAG, "handler is null", new Exception(
						"handler is null in SendToSmartfoxThread.reconnectLater"));
			} else {
		    	handler.postDelayed(new ReconnectLaterTask(this), delay);
			}
		}
	}
