/*
 * Parses one ad-settings JSON object into fixed values: a per-session limit, three network
 * weights, two text lines, and the internal ad's image and click URLs.
 */
package com.meldelix.livepoker.zlib;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * Ad settings: how many ads a session may show and the weights that pick the ad network, plus the
 * texts, image and target of the internal ad.
 */
public class AdData {
	private final int limit;
	private final int adMobWeight;
	private final int internalWeight;
	private final int mobClixWeight;
	private final String adText1;
	private final String adText2;
	private final URL internalImageUrl;
	private final URL internalClickUrl;

	public AdData(JSONObject json) {
		// optInt gives 0 for a missing or non-numeric key, so an absent limit or weight reads as 0
		// rather than failing the parse.
		limit = json.optInt("limit");
		adMobWeight = json.optInt("admob");
		internalWeight = json.optInt("internal");
		mobClixWeight = json.optInt("mobclix");
		adText1 = json.optString("text1");
		adText2 = json.optString("text2");
		internalImageUrl = toUrl(json.optString("image"));
		internalClickUrl = toUrl(json.optString("click"));
	}

	/**
	 * Returns null for any text java.net.URL rejects, such as a value with no protocol or a
	 * missing key, so both URL getters can return null.
	 */
	private static URL toUrl(String url) {
		try {
			return new URL(url);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	public int getLimit() {
		return limit;
	}

	public int getAdMobWeight() {
		return adMobWeight;
	}

	public int getInternalWeight() {
		return internalWeight;
	}

	public int getMobClixWeight() {
		return mobClixWeight;
	}

	public CharSequence getAdText1() {
		return adText1;
	}

	public CharSequence getAdText2() {
		return adText2;
	}

	public URL getInternalImageUrl() {
		return internalImageUrl;
	}

	public URL getInternalClickUrl() {
		return internalClickUrl;
	}
}
