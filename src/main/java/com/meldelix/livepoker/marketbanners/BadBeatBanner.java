/*
 * Builds a bad beat jackpot banner on the device. Its headline and subtitle depend on the
 * BadBeatBannerType and, for the place types, on a player's name; the body is the formatted
 * jackpot. The view, click, close and timeout hooks each send a "toaster" tracking event. For the
 * WELCOME type, views and closes also update counters and the first-time flag in Settings, which
 * shouldShow and isWelcomeLimitReached read back.
 */
package com.meldelix.livepoker.marketbanners;

import android.content.Context;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.marketbanners.customviews.BadBeatBannerView;
import com.meldelix.livepoker.marketbanners.customviews.MarketingBannerView;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

/**
 * Marketing banner for bad beat.  This is a locally displayed banner not one that is sent
 * from the server.
 */
public class BadBeatBanner extends MarketingBanner {
    /**
     * Display time given to every bad beat banner; the constructor assigns it over the inherited
     * default.
     */
    private static final int DEFAULT_DISPLAY_TIME2 = 3;

    /**
     * Shared by all instances and incremented on each construction, so every banner gets a
     * distinct id. If the first two banners built are both WELCOME, they get ids
     * "BadBeatBanner:WELCOME:0" and "BadBeatBanner:WELCOME:1". Since equals compares ids,
     * dismissing one never blocks the other.
     */
    private static int sequence = 0;
    private Settings settings;
    protected BadBeatBanner.BadBeatBannerType type;
    protected String subtitle;

    public BadBeatBanner(Context context, long jackpot, BadBeatBanner.BadBeatBannerType type) {
        // Without a player the name stays empty and no image URL is set, so FIRST_PLACE and
        // SECOND_PLACE text is formatted with an empty name.
        this(context, null, jackpot, type);
    }

    public BadBeatBanner(Context context, ZPlayer player, long jackpot, BadBeatBanner.BadBeatBannerType type) {
        String name = "";
        imageUrl = null;
        if (player != null){
            imageUrl = player.getPictureUrl();
            name = player.getDisplayName();
        }

        id = "BadBeatBanner" + ":" + type.name() + ":" + sequence++;
        // The body holds only the jackpot amount, formatted as a whole number by PokerUtil.
        body = PokerUtil.formatWholeNumberUs(jackpot);

        // Every enum constant has a case, so headline and subtitle are always replaced with
        // resource text. The two place types share the winner headline and differ only in
        // subtitle.
        switch (type) {
            case WELCOME:
                headline = context.getString(R.string.BadBeatBanner_Title);
                subtitle = context.getString(R.string.BadBeatBanner_Welcome);
                break;
            case WINNER:
                headline = context.getString(R.string.BadBeatBanner_Title);
                subtitle = context.getString(R.string.BadBeatBanner_EverybodyWins);
                break;
            case FIRST_PLACE:
                headline = String.format(context.getString(R.string.BadBeatBanner_Winner), name);
                subtitle = String.format(context.getString(R.string.BadBeatBanner_BadBeat), name);
                break;
            case SECOND_PLACE:
                headline = String.format(context.getString(R.string.BadBeatBanner_Winner), name);
                subtitle = String.format(context.getString(R.string.BadBeatBanner_BestHand), name);
                break;
            case ALL_OTHERS:
                headline = context.getString(R.string.BadBeatBanner_SplitTitle);
                subtitle = context.getString(R.string.BadBeatBanner_Split);
                break;
        }
        // Frequency stays at one and display time takes this class's constant.
        action = MarketingBannerAction.BAD_BEAT_INFO;
        frequency = DEFAULT_FREQUENCY;
        displayTime = DEFAULT_DISPLAY_TIME2;
        this.type = type;
        // Settings holds the welcome flag and counters read by shouldShow, onViewed, onClosed and
        // isWelcomeLimitReached.
        settings = Settings.getInstance(context);
    }

    public BadBeatBanner.BadBeatBannerType getType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int getLayoutType() {
        // Among the banners here, only this class returns layout 2; the base returns 1.
        return 2;
    }

    @Override
    public boolean isDismissible(){
        // The base class returns false, so only banners that override this, like this one, can be
        // dismissed.
        return true;
    }

    /**
     * Only show the welcome banner the first time the user sees bad beat
     */
    @Override
    public boolean shouldShow() {
        // Non-welcome types always return false. A WELCOME banner shows only while the first-time
        // flag is set, and onViewed clears that flag after the first view.
        if (type == BadBeatBanner.BadBeatBannerType.WELCOME) {
            return settings.isBadBeatWelcomeIsFirst();
        }
        return false;
    }

    @Override
    public MarketingBannerView createView(Context context) {
        return new BadBeatBannerView(context, this);
    }

    @Override
    public void onViewed(String source) {
        // Every view is tracked, unlike the base class, which tracks only the first impression per
        // instance.
        ZTracker.getInstance().trackEvent("toaster", "1", "bad_beat", type.getTrackingName(), null,
                "view", null, null, "count");
        
        if (type == BadBeatBanner.BadBeatBannerType.WELCOME) {
            // The view count rises on each view, but the flag flips to false only once, so
            // shouldShow is false from then on.
            incrementWelcomeViews();
            if (settings.isBadBeatWelcomeIsFirst()) {
                settings.setBadBeatWelcomeIsFirst(false);
            }
        }
    }

    @Override
    public void onClicked(String source) {
        ZTracker.getInstance().trackEvent("toaster", "1", "bad_beat", type.getTrackingName(), null,
                "click", "learn_more", null, "count");
    }

    @Override
    public void onClosed(String source) {
        ZTracker.getInstance().trackEvent("toaster", "1", "bad_beat", type.getTrackingName(), null,
                "close", null, null, "count");

        if (type == BadBeatBanner.BadBeatBannerType.WELCOME) {
            // isWelcomeLimitReached compares this close count against the never-show threshold.
            incrementWelcomeCloses();
        }
    }

    @Override
    public void onTimedOut(String source) {
        ZTracker.getInstance().trackEvent("toaster", "1", "bad_beat", type.getTrackingName(), null,
                "timeout", null, null, "count");
    }

    private void incrementWelcomeViews() {
        // Reads the stored count and writes it back plus one, so a stored 4 becomes 5.
        int views = settings.getBadBeatWelcomeViewCount() + 1;
        settings.setBadBeatWelcomeViewCount(views);
    }
    
    private void incrementWelcomeCloses() {
        int closes = settings.getBadBeatWelcomeCloseCount() + 1;
        settings.setBadBeatWelcomeCloseCount(closes);
    }

    /**
     * Uses exact equality: with a threshold of 3, this is true only while the close count is
     * exactly 3. Non-welcome types always return false.
     */
    public boolean isWelcomeLimitReached(){
        // True if this is a welcome banner and we have reached the welcome limit
        return (type == BadBeatBanner.BadBeatBannerType.WELCOME  &&
                settings.getBadBeatWelcomeCloseCount() == settings.getBadBeatNextNeverShowClose());
    }

/**
 * Each type carries the lowercase name sent as the tracking label in this class's events.
 */
public enum BadBeatBannerType {
        WELCOME("welcome"),
        WINNER("winner"),
        FIRST_PLACE("first_place"),
        SECOND_PLACE("second_place"),
        ALL_OTHERS("all_others");

	private final String trackingName;

	private BadBeatBannerType(String trackingName)
	{
		this.trackingName = trackingName;
	}

	public String getTrackingName()
	{
		return this.trackingName;
	}
}
}
