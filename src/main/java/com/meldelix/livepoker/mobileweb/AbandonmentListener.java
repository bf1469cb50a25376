/*
 * Handles the JSON reply to an abandonment request. The body is parsed into a ServerResponse. When
 * it reports success under the ABANDONMENT key, its result is read into an AbandonStatus, and the
 * abandoned flag becomes the shared offer-ready state in OfferState. Any other key is logged as
 * unknown. A failed request is only logged, so OfferState keeps its previous value.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import android.util.Log;

import org.json.JSONObject;

import unnamed.AbandonStatus;
import unnamed.OfferState;
import unnamed.ServerResponse;

/**
 * Class responsible of verifying status for abandonment offers.
 * Interprets the server response and records whether an offer is ready.
 */
public class AbandonmentListener implements HTTPRequestForJSONListener{
	
	private final static String ABANDONMENT_COMMAND = "ABANDONMENT";
	private static final String TAG = AbandonmentListener.class.getSimpleName();
	
	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject json) {		
		
		if(json !=null)
		{
			ServerResponse serverResponse = new ServerResponse();
			serverResponse.parse(json);
			
			if(serverResponse.isSuccess())
			{
				// The key is compared without regard to case, so "abandonment" also matches.
				if(ABANDONMENT_COMMAND.equalsIgnoreCase(serverResponse.getKey()))
				{
					AbandonStatus abandonStatus = new AbandonStatus();
					abandonStatus.readFrom(serverResponse.getResult());
					OfferState.setOfferReady(abandonStatus.isAbandoned());
				}
				else {
					Log.e(TAG, "Unknown command responded");
				}
			}
	
		}
	}

	@Override
	public void onError(HTTPRequestForJSON request, RequestError error) {
		
		Log.e(TAG, "Request Failed");

	}

}
