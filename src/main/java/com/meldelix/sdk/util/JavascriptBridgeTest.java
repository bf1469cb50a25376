/*
 * Singleton that tests the WebView JavaScript bridge on the main thread. Each call builds a
 * WebView with JavaScript on, registers a fresh Probe under the name bridgeTest, and loads an
 * inline page that calls ping. A ping reports not broken. A task delayed by three seconds reports
 * broken and destroys the WebView. Probe.answer is synchronized and latches, so the callback fires
 * once per test, whichever report comes first.
 */
package com.meldelix.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Checks whether JavaScript in a WebView can call into the app (some devices break this): a page
 * calls back into an object the test adds, and no call within the timeout means broken.
 */
public class JavascriptBridgeTest {
	private static final long TIMEOUT_MS = 3000L;
	private static JavascriptBridgeTest instance;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface JSCallback {
		void javascriptBridgeTestResponse(boolean broken);
	}

	private JavascriptBridgeTest(Context context) {
		// Only the application context is kept, so the singleton does not hold on to an activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized JavascriptBridgeTest getInstance(Context context) {
		if (instance == null) {
			instance = new JavascriptBridgeTest(context);
		}
		return instance;
	}

	public void isBridgeBroken(final JSCallback callback) {
		// Posted to the main looper because a WebView must be created and used on the UI thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				final Probe probe = new Probe(callback);
				final WebView webView = new WebView(context);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.addJavascriptInterface(probe, "bridgeTest");
				webView.loadData("<html><body><script>bridgeTest.ping();</script></body></html>", "text/html", "UTF-8");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						probe.answer(true);
						webView.destroy();
					}
				}, TIMEOUT_MS);
			}
		});
	}

	static class Probe {
		private final JSCallback callback;
		private boolean answered;

		Probe(JSCallback callback) {
			this.callback = callback;
		}

		@JavascriptInterface
		public void ping() {
			// JavaScript calls arrive on a WebView background thread, not the main one, which is
			// why answer is synchronized.
			answer(false);
		}

		synchronized void answer(boolean broken) {
			if (!answered) {
				answered = true;
				callback.javascriptBridgeTestResponse(broken);
			}
		}
	}
}
