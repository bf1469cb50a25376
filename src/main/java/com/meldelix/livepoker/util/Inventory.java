package com.meldelix.livepoker.util;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StateException;

/**
 * Reads the speed label ("normal", ...) of a table from the session's SmartFox type map.
 */
public class Inventory {

	public static String getSpeedForTable(JSONObject statsJson, String tableId) {
		if (statsJson == null || !statsJson.has(tableId)) {
			return null;
		}
		try {
			return statsJson.getString(tableId);
		} catch (JSONException e) {
			throw new StateException(e);
		}
	}
}
