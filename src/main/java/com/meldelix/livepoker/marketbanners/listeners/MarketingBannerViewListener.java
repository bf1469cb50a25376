package com.meldelix.livepoker.marketbanners.listeners;

import com.meldelix.livepoker.marketbanners.MarketingBanner;

/**
 * Receives changes in a banner's visibility, separate from what the user does with it.
 */
public interface MarketingBannerViewListener 
{
	/**
	 * Called when the banner is shown.
	 * @param banner
	 */
	void onBannerShown( MarketingBanner banner );
	/**
	 * Called when the banner is hidden.
	 * @param banner
	 */
	void onBannerHidden( MarketingBanner banner );
}
