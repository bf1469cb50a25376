/*
 * Holds the content and display rules shared by sliding marketing banners: image URL, id,
 * headline, body, button text, action, game id, display time and frequency. The fields come either
 * from a server JSON object in the constructor or from setters that subclasses use. shouldDisplay
 * and shouldShow gate display, createView builds the view, and the on* hooks send dialog tracking
 * events. Banners are equal when their ids match, which lets lists find and dismiss them by id.
 */
package com.meldelix.livepoker.marketbanners;

import android.content.Context;
import android.net.Uri;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.lazydownload.LazyDownload;
import com.meldelix.livepoker.lazydownload.LazyDownloader;
import com.meldelix.livepoker.marketbanners.customviews.MarketingBannerView;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.zlib.ZTracker;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * Common object to represent sliding banners that display images, headline and body text.
 */
public class MarketingBanner {

    /**
     * Default id. Every banner created without an id shares it, so all such banners are equal to
     * one another.
     */
    protected static final String CLOSE_TAG = "<none>";
    protected static final int DEFAULT_DISPLAY_TIME = 3;
    protected static final int DEFAULT_FREQUENCY = 1; // session cycle
    protected static final int NO_PRIORITY = 0;

    /**
     * Set after the first tracked view so that onViewed reports only once per instance; subclasses
     * that override onViewed use it too.
     */
    protected boolean viewTracked;

    protected URL imageUrl = null;
    protected Uri targetUri = null;
    protected String id = CLOSE_TAG;
    protected int frequency = DEFAULT_FREQUENCY; // the number of times this needs to trigger before showing the banner
    protected String headline = "";
    protected String buttonText = "";
    protected String body = "";
    protected MarketingBannerAction action = MarketingBannerAction.NONE;
    protected int gameId = 0;
    protected int displayTime = DEFAULT_DISPLAY_TIME;

    public MarketingBanner() {
    }

    public MarketingBanner(JSONObject root) throws MalformedURLException {
        this();
        if (root != null) {
            // Each field is read as a string with a default, then converted below. A non-numeric
            // frequency, game_id or display_time makes Integer.valueOf throw
            // NumberFormatException.
            String imageUrlString = root.optString("image_url", null);
            String id = root.optString("id", CLOSE_TAG);
            String frequency = root.optString("frequency", String.valueOf(DEFAULT_FREQUENCY));
            String headline = root.optString("headline");
            String body = root.optString("body");
            String buttonText = root.optString("button_text");
            String action = root.optString("action", MarketingBannerAction.NONE.getValue());
            String gameId = root.optString("game_id", String.valueOf(0));
            String displayTime = root.optString("display_time", String.valueOf(DEFAULT_DISPLAY_TIME));

            // An image_url that URL cannot parse throws MalformedURLException out of the
            // constructor, and parseBanners drops such banners.
            imageUrl = new URL(imageUrlString);
            this.id = id;
            this.frequency = Integer.valueOf(frequency);
            this.headline = headline;
            this.body = body;
            this.buttonText = buttonText;
            // Unknown action strings map to NONE instead of failing.
            this.action = MarketingBannerAction.fromValue(action);
            this.gameId = Integer.valueOf(gameId);
            this.displayTime = Integer.valueOf(displayTime);
        }
    }

    public boolean shouldDisplay() {
        // True on sessions whose count is a multiple of frequency. With frequency 3, session 6
        // shows (6 % 3 = 0) and session 7 does not; the default of 1 shows on every session.
        return Device.getAppSessionCount() % frequency == 0;
    }

    /**
     * Base layout code; some subclasses override it with 2 or 3.
     */
    public int getLayoutType() {
        return 1;
    }
    
    public boolean isDismissible(){
        return false;
    }
    
    /**
     * @return true if the banner should be displayed
     */
    public boolean shouldShow(){
        return true;
    }

    /**
     * Called when this marketing banner is actually viewed; tracks only the first impression.
     */
    public void onViewed(String target) {
        if (!viewTracked) {
            ZTracker.getInstance().trackEvent("dialog", "1", target, getTrackingName(), null, "view", null, null, "count");
            viewTracked = true;
        }
    }

    public void onClosed(String target) {
        // Closes and clicks are tracked on every call, not just the first.
        ZTracker.getInstance().trackEvent("dialog", "1", target, getTrackingName(), null, "click", "close", null, "count");
    }

    public void onClicked(String target) {
        ZTracker.getInstance().trackEvent("dialog", "1", target, getTrackingName(), null, "click", "open", null, "count");
    }

    /**
     * Called when the banner times out. Does nothing by default;
     * subclasses can implement it to provide their own behavior.
     */
    public void onTimedOut(String target){
    }

    protected String getTrackingName() {
        // For URL actions the tracking name is the target URI, so targetUri must be set before any
        // tracking hook runs. Other actions use their string value.
        return (action == MarketingBannerAction.URL) ? targetUri.toString() : action.getValue();
    }

    public MarketingBannerView createView(Context context) {
        return new MarketingBannerView(context, this);
    }

    public void loadImage(LazyDownloader<LazyDownload> liveStatusManager) {
        BitmapHelper.getLazyBitmap(liveStatusManager, imageUrl, null, null);
    }

    @Override
    public boolean equals(Object compareTo) {
        // Also returns false for null, since instanceof fails. Otherwise only ids are compared, so
        // banners with different content but the same id are equal.
        if (!(compareTo instanceof MarketingBanner)) {
            return false;
        }
        MarketingBanner compareBanner = (MarketingBanner) compareTo;
        return id.equals(compareBanner.getId());
    }

    // Standard POD-style getters/setters
    public URL getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) throws MalformedURLException {
        // Throws MalformedURLException for strings URL cannot parse, and the current URL then
        // stays as it was.
        setImageUrl(new URL(imageUrl));
    }

    public void setImageUrl(URL imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public void setTargetUri(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public MarketingBannerAction getAction() {
        return action;
    }

    public void setAction(MarketingBannerAction action) {
        this.action = action;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }
}
