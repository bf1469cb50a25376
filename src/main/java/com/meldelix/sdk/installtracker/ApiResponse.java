package com.meldelix.sdk.installtracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class wraps up a response to a game services API.  The response
 * includes a "result" value and the data returned.  This is just a
 * light wrapper on the JSON value returned but it provides some convenience
 * methods.
 */
class ApiResponse {
    
    /** Status "error" code for any errors that cause a network or SDK error */
    public static final int ERROR_NETWORK = 600;
    
    /**
     * Never null when built from a String or with no arguments. The JSONObject constructor stores
     * whatever it is given, null included.
     */
    private JSONObject json;
    
    /**
     * Throws JSONException unless the text parses as a JSON object; a top-level array is rejected
     * too.
     */
    ApiResponse(String json) throws JSONException {
        this.json = new JSONObject(json);
    }
    
    ApiResponse(JSONObject json) {
        this.json = json;
    }
    
    ApiResponse() {
        this.json = new JSONObject();
    }
    
    /**
     * Value of the JSONObject representing this response.
     * @note Applications using this class do not need to look at the JSON response directly but can instead
     * use convenience methods in this class.
     * 
     * @return {@link JSONObject} wrapped by this class
     */
    public JSONObject getJson() {
        return json;
    }
    
    /**
     * Returns a boolean value indicating if the result was a "success" result which 
     * indicates the action was completely executed correctly.  If false, the response
     * may contain additional details.
     * 
     * @return if this call was considered a success
     */
    public boolean isSuccess() {
        // Anything other than an exact, case-sensitive "success" in "result" is failure, including
        // a missing key or "SUCCESS".
        return "success".equals(json.optString("result", "failure")); 
    }
    
    /**
     * Gets result data if the value is a String, otherwise null
     * @return String value of data field if it exists as a String, otherwise null (no exception is thrown)
     */
    public String getDataStringOrNull() {
        // Returns null when "data" is absent, instead of throwing like getDataString.
        try {
            return json.getString("data");
        } catch (JSONException e) {
            return null;
        } 
    }
    
    /**
     * Gets result data if the value is a boolean, otherwise an exception will be thrown
     * @return boolean Value of data field
     */
    public boolean getDataBoolean() throws JSONException {
        return json.getBoolean("data");
    }
    
    /**
     * Gets result data if the value is numeric, otherwise an exception will be thrown
     * @return double Value of resulting data field
     */
    public double getDataDouble() throws JSONException {
        return json.getDouble("data");
    }
    
    /**
     * Gets result data if the value is an integer, otherwise an exception will be thrown
     * @return int Value of resulting data field
     */
    public int getDataInt() throws JSONException {
        return json.getInt("data");
    }
    
    /**
     * Gets result data if the value is an array, otherwise an exception will be thrown
     * @return array Value of data field
     */
    public JSONArray getDataArray() throws JSONException {
        // The listeners rely on this throwing when "data" is missing or not an array, and treat
        // that as a failed call.
        return json.getJSONArray("data");
    }
    
    /**
     * Gets result data if the value is an object, otherwise an exception will be thrown
     * @return object Value of data field
     */
    public JSONObject getDataObject() throws JSONException {
        return json.getJSONObject("data");
    }
    
    /**
     * Gets result data if the value is a long, otherwise an exception will be thrown
     * @return Value of the data field
     */
    public long getDataLong() throws JSONException {
        return json.getLong("data");
    }
    
    /**
     * Gets result data if the value is a String, otherwise an exception will be thrown
     * @return Value of data field
     */
    public String getDataString() throws JSONException {
        return json.getString("data");
    }
    
    /**
     * Gets the message field if available, otherwise null
     * @return Message value of field "msg"
     */
    public String getMessage() {
        try {
            // Null when "msg" is absent.
            return json.getString("msg");
        } catch (JSONException e) {
            return null;
        } 
    }
    
    /**
     * String representation of the data containtained in this response
     * 
     * @return String representation of JSON response
     */
    @Override
    public String toString() {
        return json.toString();
    }
}
