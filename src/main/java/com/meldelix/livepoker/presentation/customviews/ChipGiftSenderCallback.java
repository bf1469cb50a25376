/*
 * Finishes a friend-feed row once a chip gift has been sent back. It reads the row's item and
 * views through the FriendFeedButtonClickListener that started the send. It marks the item
 * processed both in the shared news-feed manager and on the item itself, then has the screen
 * recount and refresh. It hides the row's button and spinner. The result text shows only when the
 * returned list has entries, and in that case the sent-gift ids are also written to settings.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.ChipGiftSender.ChipGiftSenderDelegate;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.SocialNewsFeedManager;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed.FeedState;

import java.util.List;

class ChipGiftSenderCallback implements ChipGiftSenderDelegate {
    
    final FriendFeedButtonClickListener itemClick;

    ChipGiftSenderCallback(FriendFeedButtonClickListener listener) {
        itemClick = listener;
    }

    @Override
    public void onSentBack(List<String> list) {
		SocialNewsFeedManager.getInstance().markProcessedByZid(itemClick.feed.getZid());
		itemClick.feed.setState(FeedState.PROCESSED);
		itemClick.adapter.presenter.updateFriendFeedsCount();
		itemClick.adapter.presenter.onRefresh();
		itemClick.button.setVisibility(View.INVISIBLE);
		itemClick.progressBar.setVisibility(View.INVISIBLE);
						
		// A null or empty list leaves the result text hidden and skips the settings write
		// entirely.
		if (list != null && list.size() > 0) {
		    itemClick.description.setVisibility(View.VISIBLE);
		    if (Device.getInstance().getChipGiftsUserData() != null){
						
		        // The stored value is the toString() form of the sent-gift ids, and save() is
		        // called right after the setter.
		        Settings.getInstance(LivePokerApplication.getContext()).setGiftsSentList
		        (Device.getInstance().getChipGiftsUserData().getSentGiftIds().toString());
						Settings.getInstance(LivePokerApplication.getContext()).save();
		    }
		} else {
		    itemClick.description.setVisibility(View.INVISIBLE);
		}
	}
}
