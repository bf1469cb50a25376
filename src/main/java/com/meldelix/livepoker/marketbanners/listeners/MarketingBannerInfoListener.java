package com.meldelix.livepoker.marketbanners.listeners;

import com.meldelix.livepoker.marketbanners.MarketingBanner;

/**
 * To be used on banners where details about the promotion are specified.
 */
public interface MarketingBannerInfoListener 
{
	/**
	 * Called when information about the promotion is requested for the banner.
	 * @param banner
	 */
	void onBannerInfoRequested( MarketingBanner banner );
	/**
	 * Notification that the user dismissed the screen with information about the promotion
	 * @param banner
	 */
	void onBannerInfoDismissed( MarketingBanner banner );
}
