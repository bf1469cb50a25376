/*
 * Registers itself for connectivity broadcasts as soon as it is built, classifies each change as
 * available, unavailable or unknown, and posts the matching notifier Runnable to the main-looper
 * handler so the listener is reached from the UI thread.
 */
package com.meldelix.livepoker.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.meldelix.livepoker.LivePokerApplication;

/**
 * Watches connectivity changes from construction on and tells the listener, on the UI thread,
 * whether the network came up, went away, or is up but too slow (2G) to be sure of.
 */
public class NetworkStatusChecker extends BroadcastReceiver {

	public interface NetworkStatusCheckerListener {
		void onNetworkAvailable();
		void onNetworkUnavailable();
		void onNetworkStatusUnknown();
	}

	NetworkStatusCheckerListener listener;

	public NetworkStatusChecker(NetworkStatusCheckerListener listener) {
		this.listener = listener;
		LivePokerApplication.getContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The sticky broadcast replayed at registration describes the state before this checker
		// existed, so it is ignored and only later changes reach the listener.
		if (isInitialStickyBroadcast()) {
			return;
		}
		Runnable notifier;
		try {
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				notifier = new NetworkUnavailableNotifier(this);
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE && isSlow(info.getSubtype())) {
				notifier = new NetworkStatusUnknownNotifier(this);
			} else {
				notifier = new NetworkAvailableNotifier(this);
			}
		} catch (RuntimeException e) {
			// Any runtime failure while querying the connectivity service also falls back to the
			// unknown state instead of escaping the receiver.
			notifier = new NetworkStatusUnknownNotifier(this);
		}
		UiHandler.getInstance().post(notifier);
	}

	private static boolean isSlow(int subtype) {
		return subtype == TelephonyManager.NETWORK_TYPE_GPRS || subtype == TelephonyManager.NETWORK_TYPE_EDGE
				|| subtype == TelephonyManager.NETWORK_TYPE_CDMA || subtype == TelephonyManager.NETWORK_TYPE_1xRTT
				|| subtype == TelephonyManager.NETWORK_TYPE_IDEN;
	}
}
