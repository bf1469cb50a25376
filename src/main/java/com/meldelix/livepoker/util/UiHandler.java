package com.meldelix.livepoker.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler on the main looper, for posting work to the UI thread.
 */
public class UiHandler {

	private static Handler handler;

	public static synchronized Handler getInstance() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}
}
