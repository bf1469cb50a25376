/*
 * Ticker that cycles friend-feed messages through three stacked item views with slide-in and
 * slide-out animations. init registers it with SocialNewsFeedManager, and onFeedReceived then
 * replaces the shared feed list under the lock on this and posts a runnable to the UI handler.
 * scheduleStart hands a starter to BackgroundExecutor. startBanner fills the first item with
 * showNextFeed, which advances a wrapping index. It then slides that item in when there are two or
 * more feeds, or pins a single feed in place with resetAnimation. init must run before
 * startBanner, resetTicker or setDisabled, because they all use the views it creates.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepoker.SocialNewsFeedManager;
import com.meldelix.livepoker.presentation.MenuBarActivity;
import com.meldelix.livepoker.socialnewsfeed.SocialNewsFeedListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed.FeedType;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SocialNewsTicker extends FrameLayout implements SocialNewsFeedListener {

	private static final String TAG = SocialNewsTicker.class.getSimpleName();
	SocialTickerItemView firstItem;
	SocialTickerItemView secondItem;
	SocialTickerItemView thirdItem;
	TranslateAnimation firstSlideIn;
	TranslateAnimation firstSlideOut;
	TranslateAnimation secondSlideIn;
	TranslateAnimation secondSlideOut;
	TranslateAnimation thirdSlideIn;
	TranslateAnimation thirdSlideOut;
	private TranslateAnimation resetAnimation;
	private TextView noActivityText;
	WeakReference<Context> contextRef;
	private boolean disabled;

	
	
	/**
	 * Index of the feed shown last; -1 marks a reset ticker that startBanner will start again.
	 */
	private int currentIndex;
	private ArrayList<LivePokerNotificationFriendFeed> feeds = new ArrayList<LivePokerNotificationFriendFeed>();


	synchronized void showNextFeed(SocialTickerItemView itemView) {
		// A null or empty list leaves the item untouched. The index wraps: with 3 feeds, index 2
		// becomes 0 on the next call.
		if (feeds == null || feeds.size() == 0)
			return;
		
		currentIndex++;
		if (currentIndex >= feeds.size())
			currentIndex = 0;
		
		// If the item, the feed or its message is null, the update is skipped but the index has
		// already advanced, so that feed is passed over.
		if (itemView != null && feeds.get(currentIndex) != null && feeds.get(currentIndex).getMessage() != null) {
			itemView.setLabelText(feeds.get(currentIndex).getMessage());
			// With no image URL the default picture is set directly, which also replaces an image
			// left from an earlier feed.
			if(feeds.get(currentIndex).getProfileImageUrl() != null)
			{
			    BitmapHelper.displayImageWithPlaceholder(itemView.getIcon(), feeds.get(currentIndex).getProfileImageUrl(), R.drawable.profilepic);
			}
			else
			{
			    itemView.getIcon().setImageResource(R.drawable.profilepic);
			}
		}
	}

	public void setFeeds(ArrayList<LivePokerNotificationFriendFeed> f) {
		// The old list is emptied before the reference is replaced. f is kept by reference, and a
		// null f leaves feeds null until addFeed creates a new list.
		if (feeds != null) {
			feeds.clear();
		}

		feeds = f;
	}

	public void addFeed(LivePokerNotificationFriendFeed feed) {
		if (feeds == null) {
			feeds = new ArrayList<LivePokerNotificationFriendFeed>();
		}

		feeds.add(feed);
	}
	
	public void addFeed(String path, String title, String body) {
		if (feeds == null) {
			feeds = new ArrayList<LivePokerNotificationFriendFeed>();
		}

		feeds.add(new LivePokerNotificationFriendFeed(LivePokerNotificationFriendFeed.FeedType.NONE, path, title, title, body));
	}


	/**
	 * Constructors
	 */
	public SocialNewsTicker(Context context) {
		super(context);
		// The context is held weakly; startBanner casts it to MenuBarActivity and stops if it has
		// been collected or is being destroyed.
		this.contextRef = new WeakReference<Context>(context);
	}

	public SocialNewsTicker(Context context, AttributeSet attribs) {
		super(context, attribs);
		this.contextRef = new WeakReference<Context>(context);
	}
	
	public SocialNewsTicker(Context context, AttributeSet attribs, int defStyle) {
		super(context, attribs, defStyle);
		this.contextRef = new WeakReference<Context>(context);
	}

	final WeakReference<Context> getContextRef() {
		return contextRef;
	}
	
    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        // Every change, enabling or disabling, resets the ticker, so init must have run first.
        resetTicker();
    }

	public void init(Context context) {
		// firstItem being null marks the first call; later calls do nothing, so views, animations
		// and the feed listener registration are created only once.
		if (this.firstItem == null) {
			
			final int height = PokerUtil.dpToPx(context, 50);

			currentIndex = -1;
			this.firstItem = new SocialTickerItemView(this, context);
			firstItem.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
			this.secondItem = new SocialTickerItemView(this, context);
			secondItem.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
			this.thirdItem = new SocialTickerItemView(this, context);
			thirdItem.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
			addView(firstItem);
			addView(secondItem);
			addView(thirdItem);
			
			noActivityText = new TextView(context);
			noActivityText.setText(getResources().getString(R.string.SocialTicker_NoActivity_Text));
			// Chinese is checked before isLanguageLocalized, so it keeps size 12 while other
			// localized languages get 9.
			if (PokerUtil.getCurrentLanguage().equalsIgnoreCase(Locale.CHINESE.getLanguage())) {
			    noActivityText.setTextSize(12);
			} else if (PokerUtil.isLanguageLocalized()) {
				noActivityText.setTextSize(9);
			} else {
				noActivityText.setTextSize(12);
			}
			noActivityText.setLines(2);
			noActivityText.setTextColor(getResources().getColor(android.R.color.white));
			noActivityText.setPadding(PokerUtil.dpToPx(context, 20), 0, 0, 0);
			addView(noActivityText,new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            int dpOffset = -7;
            // Zero-length jump to 7 dp above the resting line, kept there by fillAfter;
            // startBanner uses it to show a single feed without sliding.
            resetAnimation = new TranslateAnimation( 0, 0, height, PokerUtil.dpToPx(context, dpOffset));
			resetAnimation.setDuration(0);
			resetAnimation.setFillAfter(true);
			
			// Move 4 dp up higher
			final int finalPos = -PokerUtil.dpToPx(context, 4);
			
			// Slide-ins run from 50 dp below the resting place to 4 dp above it over 1.5 s, and
			// slide-outs carry on upward by the same 50 dp over 1 s; fillAfter keeps each item
			// where its animation ends.
			firstSlideIn = new TranslateAnimation( 0, 0, height, finalPos);
			firstSlideIn.setDuration(1500);
			firstSlideIn.setFillAfter(true);
			firstSlideIn.setStartOffset(0);
			firstSlideIn.setAnimationListener(new NewsTickerFirstAnimationListener(this));
			// Offset 3 seconds
			firstSlideOut = new TranslateAnimation( 0, 0, finalPos, finalPos -height);
			firstSlideOut.setDuration(1000);
			firstSlideOut.setStartOffset(3000);
			firstSlideOut.setFillAfter(true);
			
			
			secondSlideIn = new TranslateAnimation( 0, 0, height, finalPos);
			secondSlideIn.setDuration(1500);
			secondSlideIn.setFillAfter(true);
			// Offset 3 seconds
			secondSlideIn.setStartOffset(3000);
			secondSlideIn.setAnimationListener(new NewsTickerSecondAnimationListener(this));
			
			secondSlideOut = new TranslateAnimation( 0, 0, finalPos, finalPos -height);
			secondSlideOut.setDuration(1000);
			// Offset 3 seconds
			secondSlideOut.setStartOffset(3000);
			secondSlideOut.setFillAfter(true);
			
			thirdSlideIn = new TranslateAnimation( 0, 0, height, finalPos);
			thirdSlideIn.setDuration(1500);
			thirdSlideIn.setFillAfter(true);
			// Offset 3 seconds
			thirdSlideIn.setStartOffset(3000);
			thirdSlideIn.setAnimationListener(new NewsTickerThirdAnimationListener(this));
			
			thirdSlideOut = new TranslateAnimation( 0, 0, finalPos, finalPos -height);
			thirdSlideOut.setDuration(1000);
			// Offset 3 seconds
			thirdSlideOut.setStartOffset(3000);
			thirdSlideOut.setFillAfter(true);
			
			SocialNewsFeedManager.getInstance().addListener(this);
		}
		
	}
	
	public void resetTicker() {
		// Setting the index to -1 lets the next startBanner begin again from the first step.
		currentIndex = -1;
		this.firstItem.inflateLayout();
		this.secondItem.inflateLayout();
		this.thirdItem.inflateLayout();
	}
	
	public void startBanner() {
	    if (disabled) {
	        return;
	    }
		MenuBarActivity activity = (MenuBarActivity) contextRef.get();
		if (activity == null || activity.isDestroying())
			return;
		
		AppLog.logDebug(TAG, "In startBanner");
		
		this.noActivityText.setVisibility((feeds == null || feeds.size() == 0) ? VISIBLE : INVISIBLE);
	
		// An index of 0 or -1 rebuilds the items. Once the index is above 0, startBanner only
		// updates the no-activity text and leaves the running cycle alone.
		if (currentIndex <= 0) {
			 resetTicker();
		}

		if (currentIndex > 0 || feeds == null || feeds.size() == 0)
			return;
		
		// Always true after the reset above. The index is set to 0 and then advanced by
		// showNextFeed, so the first item shows feed 1 when there are two or more feeds and feed 0
		// when there is one.
		if (currentIndex < 0 ){
			currentIndex = 0;
			showNextFeed(firstItem);
			this.secondItem.setVisibility(INVISIBLE);
		}
		
		if (this.firstItem != null) {
			// Two or more feeds slide in with no delay; a single feed hides the no-activity text
			// and is placed with resetAnimation, so it stays still.
			if (feeds.size() > 1) {
				firstItem.clearAnimation();
				firstSlideIn.setStartOffset(0);
				firstItem.startAnimation(firstSlideIn);
			} else {
				noActivityText.setVisibility(INVISIBLE);
				firstItem.startAnimation(resetAnimation);
			}
		}
	}

    @Override
    public void onFeedReceived(List<LivePokerNotificationFriendFeed> items) {
        // feeds must be non-null here. The wrapper locks on itself, so the update also holds the
        // lock on this to exclude showNextFeed.
        synchronized (this) {
        List<LivePokerNotificationFriendFeed> newsFeedItem = Collections.synchronizedList(feeds);
        
        newsFeedItem.clear();
        
        newsFeedItem.addAll(items);
        }
        
        // Posted after the synchronized block ends, so the list is already replaced when the
        // runnable runs.
        UiHandler.getInstance().post(new NewsTickerMenuRunnable(this));
        AppLog.logDebug(TAG, "Adding news item list to the SocialRotativeBanner");

   }
	
	public void scheduleStart() {
		BackgroundExecutor.execute(new NewsTickerBannerStarter(this));
	}

}
