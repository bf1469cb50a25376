/*
 * Copies a feature response JSON object into fixed fields and uses placeholder defaults for
 * missing keys, so the getters give placeholders instead of null. The no-argument constructor
 * gives an unsuccessful response with every field at its default.
 */
package com.meldelix.livepoker.mobileweb.ajax;

import org.json.JSONObject;

public class FeatureResponse {

	private static final String DEFAULT_ACTION = "No_Action";
	private static final String DEFAULT_MESSAGE = "No_Message";
	private static final String DEFAULT_CODE = "No_Code";
	
	private String action;
	private boolean success;
	private JSONObject data;
	private String code;
	private String message;
	
	public FeatureResponse() {
		this(null);
	}
	
	public FeatureResponse(JSONObject jsonObject) {
		if (jsonObject == null) jsonObject = new JSONObject();
		
		action = jsonObject.optString("action", DEFAULT_ACTION);
		success = jsonObject.optBoolean("responseSuccess", false);
		// A missing or non-object responseData becomes an empty object, so getData never returns
		// null.
		data = jsonObject.optJSONObject("responseData");
		if (data == null) data = new JSONObject();
		code = jsonObject.optString("responseCode", DEFAULT_CODE);
		message = jsonObject.optString("responseMessage", DEFAULT_MESSAGE);
	}

	public String getAction() {
		return action;
	}
	
	public boolean isSuccess() {
		return success;
	}
	
	public JSONObject getData() {
		return data;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
}
