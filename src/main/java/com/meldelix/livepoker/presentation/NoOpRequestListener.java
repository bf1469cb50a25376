/*
 * Request listener whose success and error callbacks both do nothing, so a request sent with it
 * discards its returned JSON and any error.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;

import org.json.JSONObject;

class NoOpRequestListener implements HTTPRequestForJSONListener
	{
	final LoadingActivity activity;

	NoOpRequestListener(LoadingActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject results)
		{
		}

	@Override
	public void onError(HTTPRequestForJSON request, RequestError error)
		{
		}
	}
