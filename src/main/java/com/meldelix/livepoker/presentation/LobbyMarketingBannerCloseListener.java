/*
 * Records an analytics event when the marketing banner popup is closed: a dialog event under
 * market_banner carrying the banner's action string with the values click and close, mirroring the
 * click listener.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.MessagePopupBaseView.CloseListener;
import com.meldelix.livepoker.zlib.ZTracker;

class LobbyMarketingBannerCloseListener implements CloseListener
{
    final LobbyMarketingBannerListener parent;
    final String bannerAction;

    LobbyMarketingBannerCloseListener(LobbyMarketingBannerListener parent, String bannerAction)
    {
        this.parent = parent;
        this.bannerAction = bannerAction;
    }

    @Override
    public void onClose()
    {
        ZTracker.getInstance().trackEvent(
                "dialog", "1", "market_banner", bannerAction,
                null, "click", "close", null, null);
    }
}
