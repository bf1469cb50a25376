/*
 * Opens the gift popup for one seat, then sends a social counter event for the gift icon click,
 * tagged with the game type read from the activity's service.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

/**
 * Click handler for the gift icon of one seat. The index goes straight to showGiftPopup.
 */
class GiftIconClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;
    final int index;

    GiftIconClickListener(LivePokerGameActivity livePokerGameActivity, int i) {
        this.activity = livePokerGameActivity;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        this.activity.showGiftPopup(this.index);
        // The event is built and sent only after showGiftPopup has been called, so the popup
        // request comes first even if the tracking step throws.
        new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_TABLE, ZTrackEnums.Phylum.fromGameType(this.activity.getService().getGameType())).withZClass(ZTrackEnums.ZClass.STORE).withFamily(ZTrackEnums.Family.GIFT_ICON).withGenus(ZTrackEnums.Genus.CLICK).send();
    }
}
