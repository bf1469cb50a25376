/*
 * Decides whether an ad may be shown, picks one by weighted random choice and launches it in
 * AdActivity, counting each launch in a lazily created single instance. canShowAd gates on the
 * session's ad data, the shown-count limit and the two free purchase levels.
 */
package com.meldelix.livepoker.ads;

import android.content.Context;
import android.content.Intent;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.GameConfig;
import com.meldelix.livepoker.util.IntentExtras;
import com.meldelix.livepoker.zlib.AdData;
import com.meldelix.livepoker.zlib.util.ZPurchaseLevel;

import java.net.URL;
import java.util.Random;

import unnamed.InternalAd;

public class AdManager {
    private static AdManager instance;

    private int shownCount;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public boolean canShowAd() {
        AdData adData = Device.getInstance().getGameSession().getAdData();
        return adData != null && shownCount < adData.getLimit()
                && (GameConfig.defaultPurchaseLevel == ZPurchaseLevel.LIVE_POKER_FREE
                || GameConfig.defaultPurchaseLevel == ZPurchaseLevel.LIVE_POKER_10K_FREE);
    }

    public void showAd(Ad ad, Context context) {
        Intent intent = new Intent(context, AdActivity.class);
        IntentExtras.putExtra(intent, "ad", ad);
        context.startActivity(intent);
        // The count is never reset in this class, so the limit applies for the life of the
        // instance.
        shownCount++;
    }

    public Ad pickAd() {
        Ad retval = null;
        AdData adData = Device.getInstance().getGameSession().getAdData();
        // Needs non-null ad data, which canShowAd checks, and a positive total weight, or nextInt
        // throws. For example, weights AdMob 50, internal 30 and MobClix 20 give no ad for 0–49
        // and an InternalAd for 50–79. They give no ad for 80–99, since 80 is not below the
        // MobClix weight of 20.
        int totalWeight = adData.getAdMobWeight() + adData.getInternalWeight() + adData.getMobClixWeight();
        int adNumber = new Random().nextInt(totalWeight);
        // Numbers below the AdMob weight pick no ad
        if (adNumber >= adData.getAdMobWeight()) {
            if (adNumber < adData.getAdMobWeight() + adData.getInternalWeight()) {
                CharSequence title = adData.getAdText1();
                CharSequence body = adData.getAdText2();
                URL visualUrl = adData.getInternalImageUrl();
                URL clickUrl = adData.getInternalClickUrl();
                retval = new InternalAd(title, body, visualUrl, clickUrl);
            } else if (adNumber < adData.getMobClixWeight()) {
                // No MobClix ad is created
            }
        }
        return retval;
    }
}
