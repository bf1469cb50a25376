/*
 * Handles the response to a scratcher data JSON request made for a MenuBarActivity. Both callbacks
 * first dismiss and clear the activity's loading dialog. On error, it logs and shows the item
 * unavailable toast. On success, it reads GOLDEN_SCRATCHER_GET, sets the static sLoginFlowActive
 * flag, and on err 1 stores a new ScratcherData session handler before handing off to the lobby or
 * scratchers game.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.scratchers.presentation.ScratchersGameActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.zlib.ScratcherData;
import com.meldelix.livepoker.zlib.SessionData;

import org.json.JSONException;
import org.json.JSONObject;

class ScratcherDataListener implements HTTPRequestForJSONListener {
	final MenuBarActivity activity;
	ScratcherDataListener(MenuBarActivity owner) {
		activity = owner;
	}

	@Override
	public void onError(HTTPRequestForJSON task, RequestError error) {
		if (activity.loadingDialog != null) {
			// A failing dismiss is only logged; the field is cleared either way.
			try {
				activity.loadingDialog.dismiss();
			} catch (Throwable t) {
				AppLog.logError("MenuBarActivity", "Exception caught in mLoadingDialog.dismiss()", t);
			}
			activity.loadingDialog = null;
		}
		AppLog.logError("MenuBarActivity", "Exception executing JSON Request", error);
		activity.showItemUnavailableToast();
	}

	/**
	 * Called when the scratcher data request completes
	 * @param data The returned json data.
	 */
	@Override
	public void onSuccess(HTTPRequestForJSON task, JSONObject data)
	{
		if (activity.loadingDialog != null) {
			try {
				activity.loadingDialog.dismiss();
			} catch (Throwable t) {
				AppLog.logError("MenuBarActivity", "Exception caught in mLoadingDialog.dismiss()", t);
			}
			activity.loadingDialog = null;
		}
		try
		{        		
			SessionData sessionData = Device.getInstance().getGameSession();

			JSONObject jsonGet = data.getJSONObject("GOLDEN_SCRATCHER_GET");
			// This is set before err is checked, so it changes on every parsed response. A missing
			// res makes isInAppPurchase throw, which ends in the toast below.
			MenuBarActivity.sLoginFlowActive = isInAppPurchase(jsonGet);	
			int err = jsonGet.getInt("err");
			// Only err 1 is acted on. Other values, and a null game session, finish with no
			// handler, hand-off or toast.
			if(err == 1)
			{
				if(sessionData != null) {
					JSONObject res = jsonGet.getJSONObject("res");

					sessionData.createSessionHandler(new ScratcherData(res), activity.getApplicationContext());
					
					// A lobby may launch scratchers, and the scratchers game is told its purchase
					// succeeded. Any other activity type gets only the stored session handler.
					if (activity instanceof LobbyActivity) {
						LobbyActivity a = (LobbyActivity)activity;
						a.maybeLaunchScratchers();
					} else if (activity instanceof ScratchersGameActivity) {
						ScratchersGameActivity a = (ScratchersGameActivity)activity;
						a.onPurchaseSucceeded();						
					}
				}
			}
		}
		catch(Exception e)
		{
			// Any JSON or handling failure is printed and the item unavailable toast is shown.
			e.printStackTrace();
			activity.showItemUnavailableToast();
		}
	}

	/**
	 * Checks whether the response has no card number, or a card number of 0.
	 * @param jsonResponse json response for scratcher data request
	 * @throws JSONException
	 */
	private boolean isInAppPurchase(JSONObject jsonResponse) throws JSONException {
		AppLog.logDebug("MenuBarActivity", "checking isIAP");
		JSONObject res = jsonResponse.getJSONObject("res");
		// True when cardNum is missing or 0: {"cardNum":0} and {} give true, while {"cardNum":3}
		// gives false.
		return !(res.has("cardNum") && res.getInt("cardNum") != 0);
	}
}
