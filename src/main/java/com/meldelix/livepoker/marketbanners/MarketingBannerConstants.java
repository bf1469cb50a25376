/*
 * Two public integer codes: primary equals 1 and secondary equals 2.
 */
package com.meldelix.livepoker.marketbanners;

public class MarketingBannerConstants {
    public static final int CODE_PRIMARY = 1;
    public static final int CODE_SECONDARY = 2;
}
