package com.meldelix.livepoker.mobileweb.ajax;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;

import org.json.JSONObject;

/**
 * Convenience class for making additional feature requests to the web layer.
 * 
 * Sends the page name and request data to the web layer, to build and send the appropriate request.
 */

public class FeatureRequestSender implements HTTPRequestForJSON.HTTPRequestForJSONListener {

	private static final String TAG = "FeatureRequest";
	private String url;
	private FeatureRequestAction request;
	private OnFeatureRequestResponseListener listener;
	/**
	 * Set on the first send. A sender issues its request only once, and later calls only log a
	 * warning.
	 */
	private boolean requestSent;
	
	public FeatureRequestSender(String url, JSONObject requestData){
		this.url = url;
		
		// The url must not be null. For example, "dir/lobby.php?x=1" gives the page "lobby".
		String page = extractPageName(url);
		// A null request data becomes an empty object, so the action always carries requestData.
		JSONObject rd = requestData == null? new JSONObject() : requestData;
		
		request = new FeatureRequestAction(page, rd);
	}
	
	public void send() {
		sendWithListener(null);
	}
	
	public void sendWithListener(OnFeatureRequestResponseListener listener){
		if (requestSent){
			AppLog.logWarning(TAG, "You've already tried to send this message!");
		} else {
			this.requestSent = true;
			// The listener is stored before executeAsync so that the reply callback can find it.
			this.listener = listener;
			
			HTTPRequestForJSON requestForJSON  = new HTTPRequestForJSON(buildUrl(), null, true);
			requestForJSON.executeAsync(this);
		}
	}
	
	/** Returns the url of the request.
	 * 
	 * @return the formatted string for the proper url for the feature request
	 */
	private String buildUrl() {
		// The action JSON, already URL-encoded by toJsonString, is sent in the zpAjaxRequest
		// parameter after the auth tokens.
		return  UrlHelper.appendAuthTokens(UrlHelper.getBaseUrl(url)) +
                "&" + "zpAjaxRequest" + "=" + request.toJsonString();
	}

	private void notifyListener(FeatureResponse response){
		if (listener != null) {
			listener.onBannerTapped(response);
			// Cleared after the first call, so a listener is told at most once.
			listener = null;
		}
	}
	
	//////////////////////////////////////////////////////////////////////////
	// HTTPRequestForJSONListener
	//////////////////////////////////////////////////////////////////////////
	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject result) {
		AppLog.logDebug(TAG, "FeatureRequest response: " + result);
		
		notifyListener(new FeatureResponse(result));
	}

	@Override
	public void onError(HTTPRequestForJSON request, RequestError error) {
		AppLog.logError(TAG, "Error executing network call: ", error);
		
		// Errors still notify the listener, with an all-default response whose isSuccess is false.
		notifyListener(new FeatureResponse());
	}

	//////////////////////////////////////////////////////////////////////////
	// UTIL
	//////////////////////////////////////////////////////////////////////////
	/**
	 * Extracts the page name from the url: the part after the last slash,
	 * without the ".php" extension and anything following it.
	 * 
	 * @param url
	 * @return the page name
	 */
	private static String extractPageName(String url){
		String page = url;
		
		 // remove the ".php" extension and everything after it
		int paramIndex = url.indexOf(".php");
		if (paramIndex >= 0) {
			page = page.substring(0,paramIndex);
		}

		// Remove everything before last slash
		int filenameIndex = page.lastIndexOf("/");
		if (filenameIndex >= 0) {
			page = page.substring(filenameIndex+1);
		}

		return page;
	}
	
}
