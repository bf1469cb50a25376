package com.meldelix.livepoker.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe JSON reads: a missing object, key or level gives null (0 or false for primitives).
 */
public class JsonUtils {

	public static String getString(JSONObject obj, String key) {
		return obj == null || obj.isNull(key) ? null : obj.optString(key, null);
	}

	public static JSONObject getJSONObject(JSONObject obj, String key) {
		return obj == null ? null : obj.optJSONObject(key);
	}

	public static JSONObject getJSONObject(JSONArray array, int index) {
		return array == null ? null : array.optJSONObject(index);
	}

	public static JSONArray getJSONArray(JSONObject obj, String key) {
		return obj == null ? null : obj.optJSONArray(key);
	}

	public static int getInt(JSONObject obj, String key) {
		return obj == null ? 0 : obj.optInt(key);
	}

	public static boolean getBoolean(JSONObject obj, String key) {
		return obj != null && obj.optBoolean(key);
	}

	/**
	 * Numeric entries of the array; a null array gives an empty list that may be added to.
	 */
	public static List<Integer> toIntegerList(JSONArray array) {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; array != null && i < array.length(); i++) {
			int value = array.optInt(i, Integer.MIN_VALUE);
			if (value != Integer.MIN_VALUE) {
				list.add(value);
			}
		}
		return list;
	}
}
