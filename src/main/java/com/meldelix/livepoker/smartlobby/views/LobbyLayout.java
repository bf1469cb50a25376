/*
 * Builds the lobby screen: it inflates the lobby layout, sets up the marketing banner flipper
 * (flipping up on tablets, down on phones), fills a horizontal strip of cards from a
 * SmartLobbyConfig, and opens a popup bucket of one card's children inside the lobby_bucket_frame
 * view. cardsContainer is the shared state behind every card lookup, so populateCards must run
 * before the finders, counters and badge updates return anything. bucketView holds the single open
 * bucket; showBucket first dismisses any previous one, and dismissBucket hands the closing view to
 * HideAfterAnimationListener, which later removes it from the frame. Card and bucket child views
 * are tracked while the Silver Scratchers happy hour runs.
 */
package com.meldelix.livepoker.smartlobby.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ViewFlipper;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.happyhours.HappyHourActivity;
import com.meldelix.livepoker.marketbanners.customviews.MarketingBannerViewFlipperController;
import com.meldelix.livepoker.marketbanners.customviews.MarketingBannerViewFlipperController.MarketingBannerFlipDirection;
import com.meldelix.livepoker.onlinefriends.OnlineFriend;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.smartlobby.SmartLobbies;
import com.meldelix.livepoker.smartlobby.SmartLobbyConfig;
import com.meldelix.livepoker.smartlobby.SmartLobbyItem;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

public class LobbyLayout extends FrameLayout {
    /**
     * Maps fixed cards to their child index in the cards container, read by getCard; MINIGAMES is
     * the fourth child (index 3) and PLAYNOW the first (index 0).
     */
    public enum LobbyCardType {
        MINIGAMES(3),
        PLAYNOW(0);

        private int value;

        private LobbyCardType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // The card container
    private ViewGroup cardsContainer;

    // The marketing banner flipper
    private MarketingBannerViewFlipperController marketingBanner;

    // The bucket window we're currently showing
    private SmartLobbyBucketView bucketView;

    /**
     * Views are looked up right after inflating, so the lobby layout must provide cards_container
     * and lobby_marketing_banner; of the lookups only the cards_scroller one is checked for null.
     */
    public LobbyLayout(LobbyActivity activity) {
        super(activity);

        inflate(getContext(), R.layout.lobby, this);

        cardsContainer = (ViewGroup) findViewById(R.id.cards_container);

        ViewFlipper marketJumbo = (ViewFlipper) findViewById(R.id.lobby_marketing_banner);
        MarketingBannerFlipDirection flipperDirection = TabletHelper.isTabletDevice() ?
                MarketingBannerFlipDirection.UP : MarketingBannerFlipDirection.DOWN;
        marketingBanner = new MarketingBannerViewFlipperController(marketJumbo,
                flipperDirection, 1, "market_banner", activity);

        if (!TabletHelper.isTabletDevice()) {
            // Phone: leave some extra room below the cards
            HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.cards_scroller);
            if (scrollView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                // The margin is the API offset times 17 in dp, converted to pixels for this
                // device.
                layoutParams.bottomMargin = PokerUtil.dpToPx(LivePokerApplication.getContext(),
                        PokerUtil.getApiCompatOffset() * 17);
            }
        }
    }

    /**
     * Add a card to the card container
     */
    private void addCard(SmartLobbyItem bucket) {
        SmartLobbyCardView card = SmartLobbies.createCardView(getContext(), bucket);

        // A null from createCardView adds nothing, so an item can be in the config with no card in
        // the strip.
        if (card != null) {
            cardsContainer.addView(card);
        }
    }

    /**
     * Linear scan of the strip that skips children that are not cards and returns the first card
     * whose bucket name equals bucketName, or null when none matches.
     */
    private SmartLobbyCardView findCard(String bucketName) {
        int cardCount = cardsContainer.getChildCount();

        for (int i = 0; i < cardCount; i++) {
            View cardViewChild = cardsContainer.getChildAt(i);
            if (cardViewChild instanceof SmartLobbyCardView) {
                SmartLobbyCardView cardView = (SmartLobbyCardView) cardViewChild;
                SmartLobbyItem bucket = cardView.getBucket();
                if (bucket.getName().equals(bucketName)) {
                    return cardView;
                }
            }
        }

        return null;
    }

    /**
     * Hides only the feature overlay of the named card; the card stays in the strip, and an
     * unknown name does nothing.
     */
    public void hideCard(String bucketName) {
        SmartLobbyCardView view = findCard(bucketName);
        if (view != null) {
            view.hideFeature();
        }
    }

    // Track a view of a scratchers or mini games item while scratchers are running
    private void logCardView(SmartLobbyItem parentBucket) {
        String parentName = parentBucket.getName();
        // Only the names mini_games and scratchers are tracked, each with its own event label; any
        // other item is ignored, as is either name when the Silver Scratchers happy hour is
        // inactive.
        if (parentName.equals("mini_games")) {
            // Scratchers icon
            boolean hh_isStarted = Boolean.valueOf(Device.getInstance().getGameSession().getLobby()
                    .getHappyHours().isActive(HappyHourActivity.SilverScratchers));
            if (hh_isStarted) {
                ZTracker.getInstance().trackEvent("game_action", "1",
                        "hh_scratchers", "hh_lobby_mini_game", null,
                        "view", null, null, "count");
            }
        } else if (parentName.equals("scratchers")) {
            // Scratchers card
            boolean hh_isStarted = Boolean.valueOf(Device.getInstance().getGameSession().getLobby()
                    .getHappyHours().isActive(HappyHourActivity.SilverScratchers));
            if (hh_isStarted) {
                ZTracker.getInstance().trackEvent("game_action", "1",
                        "hh_scratchers", "hh_lobby_scratcher", null,
                        "view", null, null, "count");
            }
        }
    }

    public void populateCards(SmartLobbyConfig config) {
        if (cardsContainer == null || config == null) {
            return;
        }

        // Clearing first means each call replaces the whole strip; a config whose getCards is null
        // therefore leaves it empty, whereas a null config returns above with the old cards kept.
        cardsContainer.removeAllViews();

        SmartLobbyItem[] buckets = config.getCards();
        if (buckets == null) {
            return;
        }

        // Each item is tracked whether or not createCardView gave a card for it.
        for (SmartLobbyItem bucket : buckets) {
            addCard(bucket);
            logCardView(bucket);
        }
    }

    /**
     * The field is cleared at once while the fade out still runs, so a new bucket can be shown
     * during the animation; HideAfterAnimationListener hides the old view when the fade ends and
     * then posts its removal from lobby_bucket_frame. Returns true only when a bucket was open.
     */
    public boolean dismissBucket() {
        boolean didDismiss = false;
        if (bucketView != null) {
            bucketView.animateOut(new HideAfterAnimationListener((ViewGroup) findViewById(R.id.lobby_bucket_frame), bucketView));
            bucketView = null;
            didDismiss = true;
        }
        return didDismiss;
    }

    /**
     * Bounds come from the card's grandparent, not the card itself. Example: a 400 px wide
     * scroller at scrollX 100 shows 100 to 500; a grandparent spanning 450 to 650 scrolls to 250
     * so its right edge meets the viewport's, and one starting at 40 scrolls to 40. The right edge
     * is checked first, so an item wider than the viewport gets its right edge aligned.
     */
    public void scrollCardIntoView(View card) {
        HorizontalScrollView scroller = (HorizontalScrollView) findViewById(R.id.cards_scroller);

        int cardLeft = ((View)card.getParent().getParent()).getLeft();
        int cardRight = ((View)card.getParent().getParent()).getRight();

        int scrollLeft = scroller.getScrollX();
        int scrollRight = scrollLeft + scroller.getWidth();

        if (cardRight > scrollRight) {
            scroller.smoothScrollTo(cardRight - scroller.getWidth(), scroller.getScrollY());
        } else if (cardLeft < scrollLeft) {
            scroller.smoothScrollTo(cardLeft, scroller.getScrollY());
        }
    }

    // Show a window containing a bucket's children.
    public void showBucket(View btn, SmartLobbyItem placeholder) {
        // Only one bucket is open at a time; an open one starts fading out before the new one is
        // built.
        dismissBucket();
        // An unavailable item or a group with no visible child has no card to light.
        if (SmartLobbies.createCardView(getContext(), placeholder) == null) {
            return;
        }

        // Show the children of the tapped card or button
        View anchorCardOrBtn = btn;
        // Walks up from the tapped view until it finds one tagged "lobbycard_parent". If no view
        // has that tag, the anchor ends up as the topmost view, the one whose parent is not a view.
        while (true) {
            Object tag = btn.getTag();
            if (tag != null && tag.equals("lobbycard_parent")) {
                anchorCardOrBtn = btn;
                break;
            }

            Object parent = anchorCardOrBtn.getParent();
            if (!(parent instanceof View)) {
                break;
            }

            btn = (View) parent;
            anchorCardOrBtn = (View) parent;
        }

        // The bucket is built with the anchor found above, so its copy of the card and its arrow
        // line up with the tagged card rather than the tapped child view.
        bucketView = new SmartLobbyBucketView(getContext(), placeholder, anchorCardOrBtn, placeholder.getChildren());

        ViewGroup frame = (ViewGroup) findViewById(R.id.lobby_bucket_frame);

        // This is the same frame dismissBucket passes to HideAfterAnimationListener, so a closing
        // bucket is removed from where it was added.
        frame.addView(bucketView);
        bucketView.animateIn();

        // Track a view of each child.
        SmartLobbyItem[] children = placeholder.getChildren();
        for (SmartLobbyItem smartLobbyItem : children) {
            logCardView(smartLobbyItem);
        }
    }

    /**
     * Only direct children of the strip are removed; any other view leaves the strip unchanged.
     */
    public void removeCard(View card) {
        cardsContainer.removeView(card);
    }

    /**
     * Searches only the card strip and its descendants, not the banner or the bucket frame.
     */
    public View getViewById(int id) {
        return cardsContainer.findViewById(id);
    }

    public boolean hasFriendView(OnlineFriend friend) {
        return findFriendView(friend) != null;
    }

    /**
     * Friend views are found by tag: findViewWithTag matches a view in the strip's subtree whose
     * tag equals the given friend.
     */
    public View findFriendView(OnlineFriend friend) {
        return cardsContainer.findViewWithTag(friend);
    }

    public int getCardCount() {
        return cardsContainer.getChildCount();
    }

    /**
     * An index outside 0 to getCardCount() - 1 gives null.
     */
    public SmartLobbyCardView getCardAt(int index) {
        View view = cardsContainer.getChildAt(index);
        return view != null ? (SmartLobbyCardView)view : null;
    }

    public void setWeiboBackground(boolean allConnected) {
    }

    /**
     * Asks each card to refresh its badge from its bucket; non-card children are skipped, and
     * nothing happens while the container is null.
     */
    public void updateBadgeNumbers() {
        if (cardsContainer != null) {
            int cardCount = cardsContainer.getChildCount();
            for (int i = 0; i < cardCount; i++) {
                View cardViewChild = cardsContainer.getChildAt(i);
                if (cardViewChild instanceof SmartLobbyCardView) {
                    SmartLobbyCardView cardView = (SmartLobbyCardView) cardViewChild;
                    cardView.updateBadgeNumber();
                }
            }
        }
    }

    // Stops the marketing banner's rotation when the lobby is destroyed
    public void releaseMarketingBanner() {
        marketingBanner.release();
    }

    /**
     * A null type gives null; otherwise the result is whatever child sits at the type's index,
     * e.g. PLAYNOW reads child 0.
     */
    public SmartLobbyCardView getCard(LobbyCardType type) {
        return type == null ? null : getCardAt(type.getValue());
    }
}
