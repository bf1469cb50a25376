/*
 * Fetches the lobby card set for a given resolution and turns it into LobbyCard objects for a
 * listener. load sends an async GET_LOBBYCARDS request with the resolution appended. onSuccess
 * unwraps the command object, checks its err code and parses the res object into the cards vector,
 * one card per key. Every failure path, including a transport error, reaches the listener through
 * onError with a text message.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.listeners.GetDynamicLobbyCardsRequestListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicLobbyCardsRequest implements HTTPRequestForJSONListener {
	
	static String LOG_TAG = "SetGuestNameRequest";
	
	static String RES_KEY = "res";
	static String ERR_KEY = "err";
	static String NAME_KEY = "name";
	static String TABLE_IMAGE_KEY = "table_image";
	static String LOBBY_CARDS_COMMAND = "GET_LOBBYCARDS";
	
	private GetDynamicLobbyCardsRequestListener listener;
	/**
	 * Rebuilt on each parse and handed straight to the listener; it stays null until the first
	 * successful response.
	 */
	private Vector cards;
	/**
	 * Defaults to 1, but the constructor always overwrites it with the caller's value.
	 */
	private int resolution = 1;
	
	public DynamicLobbyCardsRequest(int res, GetDynamicLobbyCardsRequestListener l){
		resolution = res;
		listener = l;
	}
	
	public void load(){
		HTTPRequestForJSON req = new HTTPRequestForJSON(buildUrl(), null, true);
		req.executeAsync(this);
	}
	
	private String buildUrl(){
		String url = UrlHelper.appendIpid(LOBBY_CARDS_COMMAND);
		url = url.concat("&resolution=");
		url = url.concat(Integer.toString(resolution));
		return url;
	}
	
	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject json) {
		if (json != null) {
	    	AppLog.logDebug(LOG_TAG, json.toString());
	    	JSONObject jLobbyCards = JsonUtils.getJSONObject(json, LOBBY_CARDS_COMMAND);
	    	
	    	if(jLobbyCards != null){
		    	// optInt gives 0 when err is absent or not a number, which takes the error branch
		    	// and reports "Error code: 0".
		    	int error_code = jLobbyCards.optInt(ERR_KEY);
		    	
		    	// 1 means success in this response. A null body or a missing command object
		    	// is reported as an unknown error.
		    	if (error_code == 1) {
		    		
		    		JSONObject jData = JsonUtils.getJSONObject(jLobbyCards, RES_KEY);
		    		parseCards(jData);					
	    			listener.onCardsReceived(cards);
		    	}else {
		    		listener.onError("Error code: " + error_code);
		    	}
	    	}else {
	    		listener.onError("Unknown error");
	    	}
		}else {
			listener.onError("Unknown error");
		}
	}

	@Override
	public void onError(HTTPRequestForJSON request, RequestError error) {
		listener.onError("Unknown error");
	}
	
	private void parseCards(JSONObject jCards){
		
		// Iteration follows the JSONObject's key order, which org.json does not guarantee, so the
		// vector order need not match the order the server wrote.
		Iterator i = jCards.keys();
		String key;
		
		cards = new Vector();
		
		while(i.hasNext()) {
			key = (String)(i.next());
			
			// A key whose value is not an object is skipped with a printed stack trace, and the
			// remaining cards are still collected. Missing string fields become empty strings, and
			// missing starts or ends become 0.
			try {
				JSONObject jCard = jCards.getJSONObject(key);
				
				LobbyCard card = new LobbyCard(this, 
						key, 
						jCard.optString("type"), 
						jCard.optString("panel"), 
						jCard.optString("image"), 
						jCard.optString("badge"), 
						jCard.optString("bodytext"), 
						jCard.optString("buttontext"), 
						jCard.optString("action"), 
						jCard.optString("actiondata"), 
						jCard.optString("position"), 
						jCard.optLong("starts"), 
						jCard.optLong("ends"));
				
				cards.addElement(card);
				
			} catch (JSONException e) {
				// move on
				e.printStackTrace();
			}
		}
	}
	
}
