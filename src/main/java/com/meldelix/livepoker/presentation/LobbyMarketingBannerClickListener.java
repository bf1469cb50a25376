/*
 * Records an analytics event when the marketing banner's button is clicked: a dialog event under
 * market_banner carrying the banner's action string with the values click and open. Tracking is
 * the only work done on click.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.MessagePopupTextButtonView.ButtonListener;
import com.meldelix.livepoker.zlib.ZTracker;

class LobbyMarketingBannerClickListener implements ButtonListener
{
    final LobbyMarketingBannerListener parent;
    final String bannerAction;

    LobbyMarketingBannerClickListener(LobbyMarketingBannerListener parent, String bannerAction)
    {
        this.parent = parent;
        this.bannerAction = bannerAction;
    }

    @Override
    public void onButtonClicked()
    {
        ZTracker.getInstance().trackEvent(
                "dialog", "1", "market_banner", bannerAction,
                null, "click", "open", null, null);

    }
}
