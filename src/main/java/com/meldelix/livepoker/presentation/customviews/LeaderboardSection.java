package com.meldelix.livepoker.presentation.customviews;

import com.meldelix.livepoker.zlib.Friend;

import java.lang.ref.WeakReference;

/**
 * One leaderboard entry. It holds its friend only weakly, so getGame returns null when no friend
 * was given or when the Friend has been collected.
 */
class LeaderboardSection {
	private WeakReference<Friend> gameRef;
	private boolean enabled;
	public int index;
	
	public LeaderboardSection(Friend g, boolean e, int i) {
		if (g != null) {
			gameRef = new WeakReference<Friend>(g);
		}
		enabled = e;
		index = i;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public Friend getGame() {
		return gameRef == null ? null : gameRef.get();
	}
	
	/**
	 * Base sections have an empty title; the header subclasses override this.
	 */
	public String getTitle() {
		return "";
	}
}
