package com.meldelix.livepoker.presentation.customviews;

/**
 * Listener interface for callback functions when user interacts with adapter
 * items.
 * 
 */
public interface LeaderboardAdapter$LeaderboardAdapterListener {
	/**
	 * No arguments are passed, so implementers need their own reference to the adapter.
	 */
	void onShowNext10();
	void onShowAll();
	void onRefresh();
}
