package com.meldelix.sdk.promotions.ui;

import android.util.Log;

import org.json.JSONObject;

/**
 * Takes the promo server's answer for the manager and caches the prestitial it holds.
 */
public class PromoResponseHandler {
	final PromoUIManager manager;
	final DiskCache diskCache;

	PromoResponseHandler(PromoUIManager manager, DiskCache diskCache) {
		this.manager = manager;
		this.diskCache = diskCache;
	}

	public void onResponse(JSONObject response) {
		synchronized (manager) {
			manager.mZpromoJsonData = response;
			manager.isLoading = false;
			manager.cachePrestitialData(diskCache);
		}
	}

	public void onError(Exception e) {
		Log.w(PromoUIManager.TAG, "Promo request failed: " + e);
		synchronized (manager) {
			manager.isLoading = false;
		}
	}
}
