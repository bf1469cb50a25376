/*
 * Maps each banner action to the string used in server JSON and in tracking. fromValue scans the
 * constants in order for an exact, case-sensitive match and returns NONE for unknown or null
 * input, so parsing an action never fails.
 */
package com.meldelix.livepoker.marketbanners;

public enum MarketingBannerAction {
	NONE("none"),
	GET_CHIPS("getChips"),
	PROFILE_PAGE("profilePage"),
	LEADERBOARD("leaderboard"),
	PRO_UPSELL("proUpsell"),
	ACHIEVEMENTS("achievements"),
    FRIEND("friend"),
    SMS_INVITE("smsinvite"),
    SWEEPSTAKES("sweepstakes"),
    URL("url"),
    NO_CODE_TEST("nct"),
    TRIALPAY("trialpay"),
    BAD_BEAT_INFO("beatBeat");

	private final String value;

	private MarketingBannerAction(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

	public static MarketingBannerAction fromValue(String value)
	{
		for(MarketingBannerAction action : values())
		{
			if(action.getValue().equals(value))
			{
				return action;
			}
		}

		return NONE;
	}
}
