/*
 * Adds an integer incentive amount to the JSON-built marketing banner and replaces the base dialog
 * tracking with counter events. Each click, view and close sends a PLAYER counter in the
 * FREE_CHIPS kingdom and INCENTIVIZED_PN phylum, classed as BANNER, carrying the amount and the
 * matching genus.
 */
package com.meldelix.livepoker.marketbanners;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import java.net.MalformedURLException;

import org.json.JSONObject;

import unnamed.CounterEventBuilder;

/**
 * Marketing banners with extra incentive metadata in them.
 *
 */
public class IncentivizedMarketingBanner extends MarketingBanner {
    private int amount;

    public IncentivizedMarketingBanner(JSONObject root) throws MalformedURLException {
        super(root);
        if (root != null) {
            // The base constructor has already parsed the shared fields; optInt gives 0 when
            // "amount" is missing or not numeric.
            amount = root.optInt("amount");
        }
    }

    @Override
    public int getLayoutType() {
        return 3;
    }

    @Override
    public void onClicked(String target) {
        trackEvent(ZTrackEnums.Genus.CLICK);
    }

    @Override
    public void onViewed(String target) {
        // Unlike the base class, which tracks only the first view, this sends a view event on
        // every call.
        trackEvent(ZTrackEnums.Genus.VIEW);
    }

    @Override
    public void onClosed(String target) {
        trackEvent(ZTrackEnums.Genus.CLOSE);
    }

    private void trackEvent(ZTrackEnums.Genus genus) {
        new CounterEventBuilder(ZTrackEnums.Counter.PLAYER, ZTrackEnums.Kingdom.FREE_CHIPS, ZTrackEnums.Phylum.INCENTIVIZED_PN, amount)
                .withZClass(ZTrackEnums.ZClass.BANNER).withGenus(genus).send();
    }
}
