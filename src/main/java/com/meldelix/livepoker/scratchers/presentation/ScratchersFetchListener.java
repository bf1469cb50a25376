/*
 * Handles the reply to a scratcher fetch request. On success it hides the activity's progress bar
 * and, when the response holds a GOLDEN_SCRATCHER_GET block whose err is 1, builds ScratcherData
 * from its res object and gives it to the current game session. On a request error it only hides
 * the progress bar. Whether the reply parsed, failed to parse or errored,
 * activity.resolveGameStatus runs last when finishWhenDone is set.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.view.View;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.zlib.ScratcherData;
import com.meldelix.livepoker.zlib.SessionData;

import org.json.JSONException;
import org.json.JSONObject;

class ScratchersFetchListener implements HTTPRequestForJSONListener
{
	final ScratchersGameActivity activity;
	/*
	 * When set, the activity is notified once the request has finished,
	 * whether it succeeded or failed.
	 */
	final boolean finishWhenDone;
	
	ScratchersFetchListener(ScratchersGameActivity activity, boolean finishWhenDone)
	{
		this.activity = activity;
		this.finishWhenDone = finishWhenDone;
	}
	
	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject responseObject) {
		try
		{			
			SessionData session = Device.getInstance().getGameSession();

			if (activity.progressBar != null)
			{
				activity.progressBar.setVisibility(View.GONE);
			}
			if (responseObject.has("GOLDEN_SCRATCHER_GET"))
			{
				JSONObject scratcherObj = responseObject.getJSONObject("GOLDEN_SCRATCHER_GET");

				AppLog.logError(ScratchersGameActivity.TAG12, "GOLDEN_SCRATCHER_GET " + scratcherObj.toString());
				// getInt throws JSONException when err is missing or not numeric, which the catch
				// below handles.
				int err = scratcherObj.getInt("err");

				// Only err equal to 1 creates a session handler; any other value leaves the
				// session unchanged.
				if (err == 1)
				{
					JSONObject resultsObj = scratcherObj.getJSONObject("res");
					ScratcherData ad = new ScratcherData(resultsObj);
					session.createSessionHandler(ad, activity.getApplicationContext());
				}
			}
			if (finishWhenDone)
			{
				activity.resolveGameStatus();
			}
		}
		catch (JSONException e)
		{
			AppLog.logError(ScratchersGameActivity.TAG12, "Exception caught in onClaimError onSuccess.", e);
			if (finishWhenDone)
			{
				activity.resolveGameStatus();
			}
		}
	}

	@Override
	public void onError(HTTPRequestForJSON request, RequestError error)
	{
		AppLog.logError(ScratchersGameActivity.TAG12, "Failure to get Scratchers", error);
		if (activity.progressBar != null)
		{
			activity.progressBar.setVisibility(View.GONE);
		}
		if (finishWhenDone)
		{
			activity.resolveGameStatus();
		}
	}
}
