/*
 * Reads table settings from a JSON array of objects named by "n", each with a "default" integer.
 * Only "autoJoin" (otherwise 0) and "allowZeroSeats" (otherwise 1) are kept, and a later duplicate
 * overwrites an earlier one.
 */
package com.meldelix.livepoker.zlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseException;

public class TableOptions {
	private int autoJoin = 0;
	private int allowZeroSeats = 1;
	
	public TableOptions(JSONArray options){
		try {
			for (int i =0; i < options.length(); i++) {
				JSONObject o = options.getJSONObject(i);
				
				if(o.has("n")){
					if(o.getString("n").equals("autoJoin")) {
						this.autoJoin = o.getInt("default");
					} else if (o.getString("n").equals("allowZeroSeats")) {
						this.allowZeroSeats = o.getInt("default");
					} 
				}
			}
		} catch (JSONException e) {
			// A non-object entry, or a matching entry without an integer "default", aborts parsing
			// with ResponseException.
			throw new ResponseException(e);
		}
	}
	
	public int getAutoJoin() {
		return autoJoin;
	}

	public void setAutoJoin(int autoJoin) {
		this.autoJoin = autoJoin;
	}

	public int getAllowZeroSeats() {
		return allowZeroSeats;
	}

	public void setAllowZeroSeats(int allowZeroSeats) {
		this.allowZeroSeats = allowZeroSeats;
	}

}
