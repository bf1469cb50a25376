/*
 * Builds the URL-encoded JSON payload for one feature request. The constructor turns a null action
 * into an empty string and null request data into an empty object. toJsonString then puts in, in
 * order, the action, the shared default options, the request data and the signed request. When an
 * access-token param exists, it also adds that param's value under the auth hash key. If a JSON
 * error occurs, the partly built object is still logged and encoded, so callers always get a
 * string back.
 */
package com.meldelix.livepoker.mobileweb.ajax;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.AuthParam;
import com.meldelix.livepoker.util.UrlHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureRequestAction{
	private static final String TAG = "FeatureRequestAction";
	
	//json parameter fields
	private static final String ACTION_KEY = "action";
	private static final String ACTION_OPTION_KEY ="actionOption";
	private static final String REQUEST_DATA_KEY ="requestData";
	private static final String SIGNED_REQUEST_KEY ="signed_request";
	private static final String AUTH_HASH_KEY ="authHash";

	/**
	 * Created on first use by getDefaultActionOptions, then reused by every instance and every
	 * serialized request.
	 */
	private static JSONObject defaultActionOptions;

	private String action;
	private JSONObject requestData;
	
	public FeatureRequestAction(String action, JSONObject requestData){
		this.action = action;
		this.requestData = requestData;
		
		if (this.action == null) this.action = "";
		if (this.requestData == null) this.requestData = new JSONObject();
	}
	
	public String toJsonString(){
		JSONObject requestObject = new JSONObject();
		try {
			requestObject.put(ACTION_KEY, action);
			requestObject.put(ACTION_OPTION_KEY, getDefaultActionOptions());
			requestObject.put(REQUEST_DATA_KEY, requestData);
			requestObject.put(SIGNED_REQUEST_KEY, UrlHelper.getSignedRequestParam());
			
			AuthParam authParam = UrlHelper.getAccessTokenParam();
			if (authParam != null){
				requestObject.put(AUTH_HASH_KEY, authParam.getValue());
			}

		} catch (JSONException jsonErr) {
			// Holds only the keys put before the failing one, so the request can still go out
			// without the later fields.
			String partialObject = requestObject.toString();
			AppLog.logError(TAG, "JSONException generating string for request. " + jsonErr);
			AppLog.logError(TAG, "Returning Partial Object: " + partialObject);
			return UrlHelper.urlEncode(partialObject);
		}
		
		return UrlHelper.urlEncode(requestObject.toString());
	}
	
	/**
	 * Builds the object once with excludeRequestDataOnResponse set to true; if that put fails, the
	 * empty object is still cached and returned on every later call.
	 */
	private static JSONObject getDefaultActionOptions(){
		if (defaultActionOptions == null) {
			defaultActionOptions = new JSONObject();
			
			try {
				defaultActionOptions.put("excludeRequestDataOnResponse", true);
			} catch (JSONException err) {
				AppLog.logError(TAG, "JSONException generating default action options. " + err);
			}
		}
	
		return defaultActionOptions;
	}
}
