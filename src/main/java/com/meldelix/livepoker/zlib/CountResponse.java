/*
 * Wraps the integer "count" read from a JSON object. A missing or non-integer value makes the
 * constructor throw ResponseException wrapping the JSONException, rather than leaving count at 0.
 */
package com.meldelix.livepoker.zlib;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseException;

public class CountResponse {
    private int count;
    
    public CountResponse(JSONObject countResponseObj) {
        try {
            this.count = countResponseObj.getInt("count");
        } catch (JSONException e) {
            throw new ResponseException(e);
        }
    }
    
    public int getCount() {
        return count;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
}
