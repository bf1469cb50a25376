/*
 * Handles a tap on a friend-feed row's button. It swaps the button for the spinner, marks the item
 * PROCESSING and logs a tracking event. For every type except PLAY and CONGRATULATE it also sends
 * a chip gift. That gift's ChipGiftSenderCallback later reads this listener's fields to update the
 * same row, which is why the fields are package-visible.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelix.livepoker.ChipGiftSender;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed.FeedState;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed.FeedType;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.ZTracker;

class FriendFeedButtonClickListener implements View.OnClickListener {
    
    final FriendFeedsAdapter adapter;
    final Button button;
    final ProgressBar progressBar;
    final LivePokerNotificationFriendFeed feed;
    final TextView description;

    FriendFeedButtonClickListener(FriendFeedsAdapter parent, Button b, ProgressBar bar, LivePokerNotificationFriendFeed f, TextView d) {
        adapter = parent;
        button = b;
        progressBar = bar;
        feed = f;
        description = d;
    }

    @Override
    public void onClick(View v) {
		button.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		// PROCESSING makes getView show the spinner again if the row is redrawn before the send
		// comes back.
		feed.setState(FeedState.PROCESSING);
		ZTracker.getInstance().trackEvent("social_news_feed", "1", "social_feed_tab", "feed_click", null, null, null, null, "count");

		// PLAY and CONGRATULATE rows only get the visual and state change here, with no gift sent.
		if (feed.getType() != FeedType.PLAY && feed.getType() != FeedType.CONGRATULATE){
			ChipGiftSenderCallback delegate = new ChipGiftSenderCallback(this);
			ChipGiftSender giftSender = new ChipGiftSender(delegate);
			// The zid is split with PokerUtil, and its second part is passed as the first
			// argument.
			giftSender.sendGift(PokerUtil.getSecondPart(feed.getZid()), PokerUtil.getFirstPart(feed.getZid()), null);
		}
	}
}
