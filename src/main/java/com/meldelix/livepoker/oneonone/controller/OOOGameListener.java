/*
 * Declares the callbacks for one-on-one screens: loaded lists, status and stats updates, loading
 * and error states, and user taps. It also holds the session-expired code that the controllers
 * compare server err values against.
 */
package com.meldelix.livepoker.oneonone.controller;

import android.view.View;

import com.meldelix.livepoker.oneonone.data.FriendList;
import com.meldelix.livepoker.oneonone.data.GameInfo;
import com.meldelix.livepoker.oneonone.data.GameList;
import com.meldelix.livepoker.oneonone.data.OOOStatus;
import com.meldelix.livepoker.oneonone.data.PlayerStats;
import com.meldelix.livepoker.zlib.Friend;

public interface OOOGameListener {
	void onFriendListLoaded(FriendList friendList);
	void onGameListLoaded(GameList gameList);
	void onStatusUpdated(OOOStatus oooStatus, boolean animate, OOOGameActionController.OOOAction action);
	void onUpdateRequested();
	void onLoadingFinished();
	void onSessionExpired();
	void onException(Throwable t);
	void onCancelled();
	void onOpponentClicked(final GameInfo gameInfo, View view);

	/**
	 * The err value that all three controllers here route to onSessionExpired.
	 */
	public static final int ERROR_SESSION_EXPIRED = -995;
	void onErrorResponse(Friend player);
	void onStatsUpdated(PlayerStats playerC, PlayerStats playerB, String playerB_uid);
	void onBannerTapped(GameInfo gameInfo);
}
