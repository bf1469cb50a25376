/*
 * Handles buying one gift for a single player from the gift tray. When an offer is selected, it
 * sends a social click event and a purchase tracker event. It then counts a buy-drinks action on
 * every click and asks the activity to buy the offer for the captured player. If that returns
 * true, it sends a social success event, and then it removes and dismantles the gift view.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Verb;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;
import unnamed.Offer;
import unnamed.SocialEvent;

class GiftPurchaseListener implements View.OnClickListener {
    final LivePokerGameActivity activity;
    final ZPlayer player;

    GiftPurchaseListener(LivePokerGameActivity activity, ZPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        Offer offerSelected = activity.buyGiftView.getSelectedGift();
        if (offerSelected != null) {
            // Unlike the table-wide handler, the counter value here is the offer's priority rather
            // than the room's player count.
            new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_TABLE,
                    ZTrackEnums.Phylum.fromGameType(activity.getService().getGameType()), offerSelected.getPriority()).withZClass(ZTrackEnums.ZClass.BUY_GIFT)
                    .withFamily(ZTrackEnums.Family.ofCustom(offerSelected.getName())).withGenus(ZTrackEnums.Genus.CLICK).send();
            ZTracker.getInstance().trackEvent("purchases", null, "gifts", "purchase_one", offerSelected.getName(), String.valueOf(offerSelected.getPriority()), "item", null, "count");

        }
        ZTracker.getInstance().trackCount("user_info", null, "buy_drinks", null, null);
        // The offer read at the top is passed on as is, so the activity receives null when nothing
        // was selected.
        boolean activeChip = activity.buyGiftForPlayer(player, offerSelected);
        if (activeChip) {
            // The success event uses the GIFT_TABLE verb with the BUY_GIFT kingdom, and its target
            // is this player's social id.
            new SocialEvent(activity.getTableLabel(), player.getSocialId(),
                    ZTrackEnums.Verb.GIFT_TABLE).withCount(offerSelected.getPriority()).withKingdom(ZTrackEnums.Kingdom.BUY_GIFT).withPhylum(
                    ZTrackEnums.Phylum.fromGameType(activity.getService().getGameType())).withFamily(ZTrackEnums.Family.ofCustom(offerSelected.getName())).
                    withGenus(ZTrackEnums.Genus.SUCCESS).send();
        }

        // Removal and listener clearing read the field, so it is nulled last; later handlers then
        // see no open gift view.
        activity.popupContainer.removeView(activity.buyGiftView);
        activity.buyGiftView.clearListeners();
        activity.buyGiftView = null;
    }
}
