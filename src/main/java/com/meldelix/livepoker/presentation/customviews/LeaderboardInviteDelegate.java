/*
 * Receives the gift sender's result for one leaderboard invite and updates that row. It refreshes
 * the leaderboard through the adapter listener, hides the invite control and progress bar, and
 * shows the message text only when at least one gift was sent.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.ChipGiftSender.ChipGiftSenderDelegate;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;

import java.util.List;

class LeaderboardInviteDelegate implements ChipGiftSenderDelegate {

	final LeaderboardInviteClickListener clickListener;
	
	LeaderboardInviteDelegate(LeaderboardInviteClickListener cl) {
		clickListener = cl;
	}
	
	@Override
	public void onSentBack(List<String> sent) {
		if(clickListener.adapter.listener != null)
			clickListener.adapter.listener.onRefresh();
	
		clickListener.view.setVisibility(View.INVISIBLE);
		clickListener.progressBar.setVisibility(View.INVISIBLE);
		
		// A null list and an empty list both count as nothing sent. Only when something was sent
		// is the user's sent gift id list stored in Settings in its toString form and saved.
		if (sent != null && sent.size() > 0) {
			clickListener.messageText.setVisibility(View.VISIBLE);
			
			// Save the sent gifts list
			if (Device.getInstance().getChipGiftsUserData() != null) {
				Settings.getInstance(LivePokerApplication.getContext())
					.setGiftsSentList(Device.getInstance().getChipGiftsUserData().getSentGiftIds().toString());
				Settings.getInstance(LivePokerApplication.getContext()).save();
			}
		} else {
			clickListener.messageText.setVisibility(View.INVISIBLE);
		}
	}

}
