/*
 * Callback pair through which a caller is told that a given marketing banner was tapped or
 * dismissed.
 */
package com.meldelix.livepoker.marketbanners.listeners;

import com.meldelix.livepoker.marketbanners.MarketingBanner;

public interface MarketingBannerActionListener 
{
	void onBannerTapped( MarketingBanner banner );
	void onBannerDismissed( MarketingBanner banner );
}
