/*
 * Handles a tap on the prestitial. It sends a click tracking event built from the ids the
 * prestitial view holds, opens either the play URL or the install URL in a new task, and then
 * finishes the view's parent activity.
 */
package com.meldelix.sdk.promotions.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.meldelix.sdk.promotions.PromoRequest;

import org.json.JSONObject;

/**
 * A tap on the prestitial: tracks the click and opens the promoted game, or its install page
 * when nothing here can open the game's URL.
 */
class PrestitialClickListener implements View.OnClickListener {
	final PromoPrestitialView prestitialView;
	final String playUrl;
	final String installUrl;

	PrestitialClickListener(PromoPrestitialView prestitialView, long sourceGameId, int networkId, String userId, String playUrl, String installUrl) {
		this.prestitialView = prestitialView;
		this.playUrl = playUrl;
		this.installUrl = installUrl;
	}

	@Override
	public void onClick(View v) {
		JSONObject trackData = PromoPrestitialView.constructPresitialTracking(prestitialView.getContext(), prestitialView.targetGameId, prestitialView.trackId, "click");
		// Tracking runs on its own thread, so the click is reported whether or not the launch
		// below succeeds.
		PromoRequest.sendZpromoTrackRequest(prestitialView.getContext(), trackData, prestitialView.sourceGameId, prestitialView.networkId, prestitialView.userId, prestitialView.clientId);
		// If no installed activity resolves the play URL, the install URL is opened instead.
		String url = PromoRequest.canAppHandlePlayUrl(prestitialView.getContext(), playUrl) ? playUrl : installUrl;
		try {
			prestitialView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			// A missing handler is only logged, so the parent activity is still finished below.
			Log.w(PromoUIManager.TAG, "Cannot open " + url);
		}
		prestitialView.parentActivity.finish();
	}
}
