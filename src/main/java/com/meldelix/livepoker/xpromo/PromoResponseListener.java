package com.meldelix.livepoker.xpromo;

import android.app.Activity;

import com.meldelix.livepoker.mobileweb.ajax.FeatureResponse;
import com.meldelix.livepoker.mobileweb.ajax.OnFeatureRequestResponseListener;
import com.meldelix.livepoker.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener which triggers the popup dialog
 * 
 *
 */

	final class PromoResponseListener implements OnFeatureRequestResponseListener {
		
		final boolean skipCredentialSave;
		final Activity activity;
		
		PromoResponseListener(boolean skipCredentialSave, Activity activity)
		{
			this.skipCredentialSave = skipCredentialSave;
			this.activity = activity;
		}
		
		@Override
		public void onBannerTapped(FeatureResponse response)
		{
			if (response == null) {
				AppLog.logError("ClassicToUnified", "showPromo ClassicUnifiedXPromo_Get request return null response.");
				return;
			}

			try {
				JSONObject responseData = response.getData();
				if (responseData == null) {
					AppLog.logError("ClassicToUnified", "showPromo ClassicUnifiedXPromo_Get request return no response data.");
					return;
				}

				// extract object under key "c". If this config object is null, there will be no popup
				JSONObject popupConfig = null;
				if (!responseData.isNull("c")) {
					popupConfig = responseData.getJSONObject("c");
				}
				if (popupConfig != null) {

					//  Save this user's login credentials when the other app is not installed.
					if (!skipCredentialSave)
						XPromoManager.saveAppCredentials(activity);

					//  Show the promo dialog
					XPromoManager.displayPromoPopup(popupConfig, activity);
				}
			} catch (JSONException e) {
				AppLog.logError("ClassicToUnified", "showPromo Error parsing response for ClassicUnifiedXPromo_Get request.", e);
			}
		}
	}
