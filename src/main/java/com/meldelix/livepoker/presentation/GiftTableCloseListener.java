package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

/**
 * Click handler that closes the gift tray and records the close.
 */
class GiftTableCloseListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    GiftTableCloseListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The field is cleared after removal, and clearListeners runs only when a view exists, so later
        // handlers see no open gift tray.
        activity.popupContainer.removeView(activity.buyGiftView);
        if (activity.buyGiftView != null) {
            activity.buyGiftView.clearListeners();
        }
        activity.buyGiftView = null;
        // Game type here comes from the activity's getService() result, not from the
        // poker service.
        CounterEventBuilder builder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_TABLE, ZTrackEnums.Phylum.fromGameType(activity.getService().getGameType()));
        builder.withZClass(ZTrackEnums.ZClass.STORE);
        builder.withGenus(ZTrackEnums.Genus.CLOSE);
        builder.send();

        ZTracker.getInstance().trackEvent("purchases", null, "gifts", "close", null, null, "tray", null, "count");

    }
}
