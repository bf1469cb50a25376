/*
 * Records the upgrade click, then walks the configured URL array in order and opens the first one
 * some activity on the device can handle.
 */
package com.meldelix.livepoker.xpromo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.meldelix.livepoker.util.AppLog;

import org.json.JSONArray;

/**
 * The upgrade button: opens the first of the configured URLs that something on the device can
 * open.
 */
final class UrlFallbackClickListener implements DialogInterface.OnClickListener {
	final String popupType;
	final JSONArray urls;
	final Context context;

	UrlFallbackClickListener(String popupType, JSONArray urls, Context context) {
		this.popupType = popupType;
		this.urls = urls;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		XPromoManager.trackClick(popupType, "upgrade");
		for (int i = 0; i < urls.length(); i++) {
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls.optString(i))));
				// Returning here stops at the first URL that starts; each
				// ActivityNotFoundException moves on to the next entry, and if every entry fails,
				// or the array is empty, nothing opens.
				return;
			} catch (ActivityNotFoundException e) {
				AppLog.logDebug("XPromoManager", "Cannot open " + urls.optString(i));
			}
		}
	}
}
