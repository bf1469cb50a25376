/*
 * Sends one action to the tracker's URL as a blocking HTTP POST and reports the outcome to a
 * ResponseListener. The action and its already-serialized parameters are wrapped in a JSON
 * envelope and form-encoded as fields "v" and "p". The POST goes through a client built for this
 * call alone, whose connection manager is shut down in the finally block. Each listener call in
 * this class receives a non-null ApiResponse, empty when no body could be parsed.
 */
package com.meldelix.sdk.installtracker;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class HttpRequestTask {

    final InstallTracker tracker;
    private String action;
    private String params;
	private ResponseListener<ApiResponse> listener;
	
	HttpRequestTask(InstallTracker tracker, String action, String params, ResponseListener listener) {
	    this.tracker = tracker;
		this.action = action;
		this.params = params;
		this.listener = listener;
	}
	
	/**
	 * The varargs are never read. Returns the raw HttpResponse, or null when encoding fails or
	 * execute throws one of the caught exceptions.
	 */
	protected HttpResponse sendRequest(Void... args) {
		HttpResponse response = null;
		
		JSONObject postObj = new JSONObject();
		HttpPost postMethod = new HttpPost(tracker.getUrl());
		ArrayList<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		ClientConnectionManager manager = null;

		try {
			// The envelope is built before any network work, so a JSONException here skips the
			// request and goes to the outer catch as ERROR_NETWORK.
			popJSONPayload(postObj);

			httpParams.add(new BasicNameValuePair("v", String.valueOf("1.1")));
			httpParams.add(new BasicNameValuePair("p", postObj.toString()));

			UrlEncodedFormEntity postEntity;
			try {
				postEntity = new UrlEncodedFormEntity(httpParams);
			} catch (UnsupportedEncodingException e) {
				listener.onError(ApiResponse.ERROR_NETWORK, "Encoding exception on request: " + e.toString(), new ApiResponse());
				return response;
			}
			
			postMethod.setEntity(postEntity);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			// Protocol content uses ISO-8859-1. Turning off Expect: 100-continue makes the client
			// send the body at once instead of waiting for the server's go-ahead.
			HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);
			HttpProtocolParams.setUseExpectContinue(params, false);

			//timeout in 30 seconds
			HttpConnectionParams.setSoTimeout(params, 30000);

			//Set timeout until a connection is established to 10 seconds
			HttpConnectionParams.setConnectionTimeout(params, 10000);

			// Registers plain and TLS socket factories on ports 80 and 443, so tracker.getUrl()
			// may use either scheme.
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(
					new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schemeRegistry.register(
					new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

			// The manager is created after the encoding step. The early return above therefore
			// leaves it null, which is why finally checks for null before shutdown.
			manager = 
				new ThreadSafeClientConnManager(params, schemeRegistry);

			HttpClient client = new DefaultHttpClient(manager, params);

			response = client.execute(postMethod);

			// Any status outside 200–299 is an error. For example, a 404 sends the parsed body,
			// code 404 and the status line text to onError. If that body is not JSON, the
			// JSONException is caught outside and the listener gets ERROR_NETWORK instead.
			if(response != null && (response.getStatusLine().getStatusCode() < 200 || response.getStatusLine().getStatusCode() >= 300)) {
				ApiResponse responseObj = new ApiResponse(EntityUtils.toString(response.getEntity()));
				listener.onError(response.getStatusLine().getStatusCode(), response.getStatusLine().toString(), responseObj);
			} else {
				// Reached for 2xx codes and also for a null response. In the null case the
				// dereference throws NullPointerException, which is reported as ERROR_NETWORK.
				try {
					ApiResponse responseObj = new ApiResponse(EntityUtils.toString(response.getEntity()));
					listener.onSuccess(response.getStatusLine().getStatusCode(), responseObj);
				} catch (NullPointerException e) {
					listener.onError(ApiResponse.ERROR_NETWORK, e.getMessage(), new ApiResponse());
				} catch (IOException e) {
					listener.onError(ApiResponse.ERROR_NETWORK, e.getMessage(), new ApiResponse());
				} catch (ParseException e) {
					listener.onError(ApiResponse.ERROR_NETWORK, e.getMessage(), new ApiResponse());
				} catch (JSONException e) {
					listener.onError(ApiResponse.ERROR_NETWORK, e.getMessage(), new ApiResponse());
				}
			}
		} catch (ClientProtocolException e) {
			listener.onError(ApiResponse.ERROR_NETWORK, e.getMessage(), new ApiResponse());
		} catch (IOException e) {
			listener.onError(ApiResponse.ERROR_NETWORK, e.getMessage(), new ApiResponse());
		} catch (JSONException e) {
			listener.onError(ApiResponse.ERROR_NETWORK, e.getMessage(), new ApiResponse());
		} finally {
			if (manager != null) {
				manager.shutdown();
			}
		}

		return response;
	}
	
	/**
	 * "a" carries the action and "al" the parameters as a string, so they nest as escaped text
	 * rather than as an object. "id" is the current time in whole seconds; for example, 5999 ms
	 * gives 5.
	 */
	private void popJSONPayload(JSONObject postObj) throws JSONException {
        postObj.put("a", action);
        postObj.put("al", params);
        postObj.put("id", System.currentTimeMillis() / 1000);
        postObj.put("ai", "YOUR_APP_ID");           
        postObj.put("sn", 24);
    }
}
