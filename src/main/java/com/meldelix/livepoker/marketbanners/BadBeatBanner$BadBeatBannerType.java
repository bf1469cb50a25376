package com.meldelix.livepoker.marketbanners;

/**
 * Each tracking name is the value sent to ZTracker for that type's view, click, close and timeout
 * events.
 */
public enum BadBeatBanner$BadBeatBannerType {
        WELCOME("welcome"),
        WINNER("winner"),
        FIRST_PLACE("first_place"),
        SECOND_PLACE("second_place"),
        ALL_OTHERS("all_others");

	private final String trackingName;

	private BadBeatBanner$BadBeatBannerType(String trackingName)
	{
		this.trackingName = trackingName;
	}

	public String getTrackingName()
	{
		return this.trackingName;
	}
}
