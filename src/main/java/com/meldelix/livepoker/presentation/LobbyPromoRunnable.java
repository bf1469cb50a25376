/*
 * Each run sets the device's backgrounded flag after loading the cached promotions and before
 * showing the prestitial on the lobby activity, so the flag is already set when the prestitial is
 * shown.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.application.Device;
import com.meldelix.sdk.promotions.ui.PromoUIManager;

/** Loads the promotions from the disk cache and shows the prestitial.
 */
class LobbyPromoRunnable implements Runnable
{
    final LobbyActivity activity;
    final PromoUIManager promoManager;

    LobbyPromoRunnable(LobbyActivity activity, PromoUIManager promoManager)
    {
        this.activity = activity;
        this.promoManager = promoManager;
    }

    @Override
    public void run()
    {
        promoManager.loadWithDiskCache();
        Device.getInstance().setBackgrounded(true);
        promoManager.showPrestitial(activity);
    }
}
