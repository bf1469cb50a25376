package com.meldelix.livepoker.presentation.customviews;

/**
 * Gift action callbacks. RequestsAdapter holds its listener only weakly.
 */
public abstract interface RequestsAdapter$RequestsAdapterListener {
	public abstract void onGiftSent();

	public abstract void onGiftAccepted();

	public abstract void onGiftDeleted();
}
