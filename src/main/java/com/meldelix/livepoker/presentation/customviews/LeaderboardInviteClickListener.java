package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelix.livepoker.ChipGiftSender;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import unnamed.FacebookClient;

/**
 * Sends free chips to one leaderboard friend when that row's invite control is clicked. It logs
 * the action and starts a ChipGiftSender whose result comes back through
 * LeaderboardInviteDelegate. For users in Facebook referral group 3 it also opens a Facebook app
 * request. The row's control is then hidden and its progress bar shown until the delegate reports
 * back.
 */
class LeaderboardInviteClickListener implements View.OnClickListener {

	final LeaderboardAdapter adapter;
	final View view;
	final ProgressBar progressBar;
	final TextView messageText;
	/**
	 * This is the friend the row belongs to; PokerUtil splits its raw zid into the parts used
	 * below.
	 */
	final Friend game;
	
	LeaderboardInviteClickListener(LeaderboardAdapter adapter, View view, ProgressBar progressBar, TextView messageText, Friend game) {
		this.adapter = adapter;
		this.view = view;
		this.progressBar = progressBar;
		this.messageText = messageText;
		this.game = game;
	}
	
	@Override
	public void onClick(View v) {
		ZTracker.getInstance().trackEvent("send_free_chips", "1", "from_leaderboard", null, null, null, null, null, "count");
		
		ChipGiftSender sender = new ChipGiftSender(new LeaderboardInviteDelegate(this));
		
		// The lobby profile may be null; in that case only the Facebook request is skipped.
		final UserProfile p = Device.getInstance().getGameSession().getLobby();
		
		// The second part of the raw zid goes first and the first part second; the same second
		// part is the Facebook request recipient.
		sender.sendGift(PokerUtil.getSecondPart(game.getRawZid()), PokerUtil.getFirstPart(game.getRawZid()),
				null);
		
		// Clients in the viral test group also get the facebook app request
		int testGroup = ExperimentManager.getInstance().getFacebookReferral();
		// contextRef is weak, so if the context has been collected the Facebook request is skipped
		// while the gift still goes out.
		Context context = LeaderboardAdapter.contextRef.get();
		if(p != null && context != null && testGroup == 3)
		{
			String title = LivePokerApplication.getContext().getResources().getString(R.string.FBVirals_APP_REQUEST_Title);
			String message = LivePokerApplication.getContext().getResources().getString(R.string.FBVirals_APP_Request_Text, p.getName());
			FacebookClient.showRequestDialog(context,PokerUtil.getSecondPart(game.getRawZid()),title,message,null);
			ZTracker.getInstance().trackMessageFromTo(null, String.valueOf(p.getId()), "request", "invite_user", null, null,  "incented_invite", null);
		}

		// This runs right after the send starts; the delegate later hides the progress bar again.
		view.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}
}
