package com.meldelix.livepoker.application;

/**
 * The device's ANDROID_ID pair: the backed-up id, and the current id when it differs (else null).
 */
public class AndroidIds {
	private final String androidId;
	private final String newAndroidId;

	public AndroidIds(String androidId, String newAndroidId) {
		this.androidId = androidId;
		this.newAndroidId = newAndroidId;
	}

	public String getAndroidId() {
		return androidId;
	}

	public String getNewAndroidId() {
		return newAndroidId;
	}
}
