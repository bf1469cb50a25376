/*
 * Keeps the active list of marketing banners, a list of dismissed ones, and weakly held listeners
 * that are told when a banner is added or dismissed. Banners come from a server response parsed by
 * parseBanners or are added later, including friend banners that wrap OnlineFriend objects.
 * Because banner equality is by id, a dismissed id is never added again. initialize must run
 * before loadAllImages, which otherwise does nothing. getCurrent fetches the manager owned by the
 * active game session.
 */
package com.meldelix.livepoker.marketbanners;

import android.content.Context;

import com.meldelix.livepoker.LazyDownloadConnection;
import com.meldelix.livepoker.LivePokerContentManagementService;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerInfoListener;
import com.meldelix.livepoker.onlinefriends.OnlineFriend;
import com.meldelix.livepoker.zlib.SessionData;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketingBannerManager {

    private List<MarketingBanner> banners = new ArrayList<MarketingBanner>();
    private List<MarketingBanner> dismissedBanners = new ArrayList<MarketingBanner>();
    /**
     * Weak references let listeners be collected without removing themselves; dead entries are
     * purged before each iteration.
     */
    private List<WeakReference<MarketingBannerInfoListener>> listeners = new ArrayList<WeakReference<MarketingBannerInfoListener>>();
    /**
     * Null until initialize creates it.
     */
    private LazyDownloadConnection liveStatusManager;

    public MarketingBannerManager() {
        this(new ArrayList<MarketingBanner>());
    }

    public MarketingBannerManager(JSONObject source) {
        this(parseBanners(source));
    }

    public MarketingBannerManager(List<MarketingBanner> source) {
        if (source != null) {
            banners.addAll(source);
        }
    }

    public void addListener(MarketingBannerInfoListener listener) {
        listeners.add(new WeakReference<MarketingBannerInfoListener>(listener));
    }

    public void removeListener(MarketingBannerInfoListener listener) {
        purgeDeadListeners();
        for (int i = 0; i < listeners.size(); i++) {
            // Only the first matching listener is removed, compared with equals.
            if (listeners.get(i).get().equals(listener)) {
                listeners.remove(i);
                break;
            }
        }
    }

    public void addBanners(MarketingBanner... _banners) {
        addBanners(true, _banners);
    }

    /**
     * With addToBanners false, listeners are still notified but the banner is not stored, so it is
     * shown without entering the list that dismissBanner searches.
     */
    public void addBanners(boolean addToBanners, MarketingBanner... _banners) {

        if (_banners == null) {
            return;
        }

        purgeDeadListeners();
        for (MarketingBanner newBanner : _banners) {
            // Don't add any banner once it's been dismissed
            if (dismissedBanners.contains(newBanner)) {
                continue;
            }

            // Add to the marketing banner list if the caller requested it
            if (addToBanners) {
                banners.add(newBanner);
            }

            // Now, notify all listeners that we have a new banner
            for (WeakReference<MarketingBannerInfoListener> listener : listeners) {
                if (listener != null && listener.get() != null) {
                    listener.get().onBannerInfoRequested(newBanner);
                }
            }
        }
    }

    public void dismissBanner(MarketingBanner banner) {
        // Only a banner currently in the list, matched by id, is recorded as dismissed and
        // reported; an unknown banner is ignored.
        if (banners.remove(banner)) {
            dismissedBanners.add(banner);
            purgeDeadListeners();
            for (WeakReference<MarketingBannerInfoListener> listener : listeners) {
                if (listener != null && listener.get() != null) {
                    listener.get().onBannerInfoDismissed(banner);
                }
            }
        }
    }

    private void purgeDeadListeners() {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<MarketingBannerInfoListener> listener = listeners.get(i);
                if (listener == null || listener.get() == null) {
                    // Decrementing i after a removal rechecks the index the next element has
                    // shifted into. With dead entries at indexes 0 and 1, both are removed instead
                    // of the second being skipped.
                    listeners.remove(i--);
                }
            }
        }
    }

    public void addFriendBanner(OnlineFriend friend) {
        addBanners(new FriendMarketingBanner(friend));
    }

    /**
     * Wraps the friend and dismisses by id, which removes any queued banner for that friend and
     * blocks later adds of it.
     */
    public void showFriendBanner(OnlineFriend friend) {
        FriendMarketingBanner showBanner = new FriendMarketingBanner(friend);
        dismissBanner(showBanner);
    }

    public void updateFriendBanner(OnlineFriend friend) {
        FriendMarketingBanner updatedBanner = new FriendMarketingBanner(friend);
        // A new wrapper for the same friend has the same id, the friend's user id, so indexOf
        // finds the queued banner.
        int existingIndex = banners.indexOf(updatedBanner);

        if (existingIndex < 0) {
            if (!dismissedBanners.contains(updatedBanner)) {
                addBanners(updatedBanner);
            }
            return;
        }

        FriendMarketingBanner existingBanner = (FriendMarketingBanner) banners.get(existingIndex);
        // Only the friend reference is replaced; the headline, body and button text built from the
        // earlier friend stay as they were.
        existingBanner.setFriend(friend);
    }

    public List<MarketingBanner> getBanners() {
        return banners;
    }

    public void loadAllImages() {
        // Nothing is loaded until initialize has created the download connection.
        if (liveStatusManager == null || banners == null) {
            return;
        }

        for (MarketingBanner banner : banners) {
            banner.loadImage(liveStatusManager);
        }
    }

    public void initialize(Context context) {
        liveStatusManager = new LazyDownloadConnection();
        LivePokerContentManagementService.startLazyDownloadWithCallback(context, liveStatusManager);
    }

    private static List<MarketingBanner> parseBanners(JSONObject root) {
        int status;
        JSONArray bannerArray = null;

        try {
            // A missing or wrongly typed err or res field sets status to -1 and yields an empty
            // list; a negative err does the same.
            status = root.getInt("err");
            bannerArray = root.getJSONArray("res");
        } catch (JSONException e) {
            status = -1;
        }

        List<MarketingBanner> banners = new ArrayList<MarketingBanner>();
        if (status >= 0 && bannerArray != null) {
            for (int i = 0; i < bannerArray.length(); i++) {
                JSONObject bannerObject = bannerArray.optJSONObject(i);
                if (bannerObject != null) {
                    try {
                        // Banners with bad numbers or an unparseable image URL are dropped
                        // silently, and the rest keep their order.
                        MarketingBanner newBanner = new MarketingBanner(bannerObject);
                        banners.add(newBanner);
                    } catch (NumberFormatException e) {
                    } catch (MalformedURLException e) {
                    }
                }
            }
        }

        return banners;
    }

    /**
     * Retrieve the current MarketingBannerManager from the active session, if any
     *
     * @return a MarketingBannerManager object, or null if not available
     */
    public static MarketingBannerManager getCurrent() {
        // Stays null when there is no device instance or no game session.
        MarketingBannerManager current = null;

        Device device = Device.getInstance();
        if (device != null) {
            SessionData session = device.getGameSession();
            if (session != null) {
                current = session.getMarketBanner();
            }
        }

        return current;
    }
}
