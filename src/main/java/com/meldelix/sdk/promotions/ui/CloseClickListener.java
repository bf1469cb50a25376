/*
 * Handles taps on the prestitial's close button. It sends a "close" tracking event for the view's
 * target game and track id, clears the shared PromoUIManager's initialized flag and image, then
 * finishes the hosting activity.
 */
package com.meldelix.sdk.promotions.ui;

import android.view.View;

import com.meldelix.sdk.promotions.PromoRequest;

import org.json.JSONObject;

class CloseClickListener implements View.OnClickListener {
    String installUrl;
    String playUrl;

	final PromoPrestitialView prestitialView;
    
    CloseClickListener (PromoPrestitialView prestitialView, long sourceGameId, int networkId, String userId, String playUrl, String installUrl) {
    	this.prestitialView  = prestitialView;
    	
    	this.installUrl = installUrl;
    	this.playUrl = playUrl;
    }
    
    @Override
    public void onClick(View v) {
        JSONObject trackData = PromoPrestitialView.constructPresitialTracking(prestitialView.getContext(),  prestitialView.targetGameId, prestitialView.trackId, "close"); 
        PromoRequest.sendZpromoTrackRequest(prestitialView.getContext(), trackData, prestitialView.sourceGameId, prestitialView.networkId, prestitialView.userId, prestitialView.clientId);	
        // getInstance returns the existing singleton, so clearData reaches the same manager that
        // showed the prestitial. Afterwards showPrestitial returns false until a new load caches
        // data again.
        PromoUIManager.getInstance(
			    prestitialView.getContext(), 
		    	prestitialView.userId, 
		    	prestitialView.networkId, 
		    	prestitialView.sourceGameId,
		    	prestitialView.clientId
			).clearData();
        prestitialView.parentActivity.finish();
    }
}
