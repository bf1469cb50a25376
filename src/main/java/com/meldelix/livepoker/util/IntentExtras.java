package com.meldelix.livepoker.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Puts any object into an Intent. Serializable and Parcelable values go in as they are; other
 * objects stay in this process and the Intent carries a reference to them, until removeExtra lets
 * them go.
 */
public class IntentExtras {
	private static final String REF_PREFIX = "IntentExtras#";
	private static final Map<String, Object> refs = new HashMap<String, Object>();
	private static int nextRef = 0;

	public static void putExtra(Intent intent, String key, Object value) {
		if (value == null || value instanceof Serializable) {
			intent.putExtra(key, (Serializable) value);
		} else if (value instanceof Parcelable) {
			intent.putExtra(key, (Parcelable) value);
		} else {
			synchronized (refs) {
				String ref = REF_PREFIX + (nextRef++);
				refs.put(ref, value);
				intent.putExtra(key, ref);
			}
		}
	}

	public static Object get(Intent intent, String key) {
		Bundle extras = intent == null ? null : intent.getExtras();
		Object value = extras == null ? null : extras.get(key);
		if (value instanceof String && ((String) value).startsWith(REF_PREFIX)) {
			synchronized (refs) {
				return refs.get(value);
			}
		}
		return value;
	}

	/**
	 * Drops the extra, and the object it refers to, once the Intent's receiver is done with it.
	 */
	public static void removeExtra(Intent intent, String key) {
		Bundle extras = intent.getExtras();
		Object value = extras == null ? null : extras.get(key);
		if (value instanceof String && ((String) value).startsWith(REF_PREFIX)) {
			synchronized (refs) {
				refs.remove(value);
			}
		}
		intent.removeExtra(key);
	}
}
