/*
 * Handles the buy-for-whole-table button in the gift tray. It reads the selected offer from the
 * activity's gift view and records a purchase click when an offer is selected. It then asks the
 * activity to buy that gift for the table and records a social success event when that call
 * returns true. Finally it removes and dismantles the gift view. The captured player only supplies
 * the social id for the success event.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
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

class GiftPurchaseAllListener implements View.OnClickListener {
    final LivePokerGameActivity activity;
    final ZPlayer player;

    GiftPurchaseAllListener(LivePokerGameActivity activity, ZPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // The activity's gift view must be set when this runs, since its selection is read first
        // and the view is torn down at the end.
        Offer offerSelected = activity.buyGiftView.getSelectedGift();
        if (offerSelected != null) {
            ZTracker.getInstance().trackEvent("purchases", null, "gifts", "purchase_table", offerSelected.getName(), String.valueOf(offerSelected.getPriority()), "item", null, "count");
            TableInfo tableInfo = Device.getInstance().getPokerService().getRoom();
            // The counter value is the player count of the poker service's current room, while the
            // phylum comes from the activity's own service.
            new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_TABLE,
                    ZTrackEnums.Phylum.fromGameType(activity.getService().getGameType()), tableInfo.getPlayerCount()).withZClass(ZTrackEnums.ZClass.BUY_GIFT_ALL)
                    .withFamily(ZTrackEnums.Family.ofCustom(offerSelected.getName())).withGenus(ZTrackEnums.Genus.CLICK).send();
        }
        // Counted on every click, whether or not an offer was selected.
        ZTracker.getInstance().trackCount("user_info", null, "buy_drinks", null, null);
        // The selection is read again from the gift view here, before the view is cleared below.
        boolean activeChip = activity.buyGiftForTable(activity.buyGiftView.getSelectedGift());
        if (activeChip) {
            SocialEvent event = new SocialEvent(activity.getTableLabel(), player.getSocialId(), ZTrackEnums.Verb.GIFT_TABLE);
            // The success event counts the offer's priority, the same figure sent as the tracker
            // value above.
            event.withCount(offerSelected.getPriority());
            event.withKingdom(ZTrackEnums.Kingdom.BUY_GIFT_ALL);
            event.withPhylum(ZTrackEnums.Phylum.fromGameType(activity.getService().getGameType()));
            event.withFamily(ZTrackEnums.Family.ofCustom(offerSelected.getName()));
            event.withGenus(ZTrackEnums.Genus.SUCCESS);
            event.send();
        }

        // Teardown order matters: the view is removed and its listeners cleared before the field
        // is nulled, since both steps read that field.
        activity.popupContainer.removeView(activity.buyGiftView);
        activity.buyGiftView.clearListeners();
        activity.buyGiftView = null;
    }
}
