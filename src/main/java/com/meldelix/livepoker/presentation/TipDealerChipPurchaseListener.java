/*
 * Handles the result of a chip purchase made during a tip-the-dealer attempt under the
 * not-enough-prompted phylum. Both callbacks record the outcome with the current chip balance and
 * the activity's pending tipAmount, and both clear the activity's trackFamily afterwards. On a
 * successful purchase, the tip is sent to the dealer only if the balance read at that moment
 * covers it.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.ChipPurchaseListener;
import com.meldelix.livepoker.payments.PurchaseFlags;
import com.meldelix.livepoker.zlib.Taxonomy;
import com.meldelix.livepoker.zlib.Taxonomy.TipTheDealerClass;
import com.meldelix.livepoker.zlib.Taxonomy.TipTheDealerPhylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

class TipDealerChipPurchaseListener implements ChipPurchaseListener {
    final LivePokerGameActivity activity;

    TipDealerChipPurchaseListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseStatus(boolean success) {
        // The balance is read from the shared poker service each time a callback runs.
        long currChips = Device.getInstance().getPokerService().getGameInfo().getPoints();

        if (success) {
            // A true status is recorded as CLOSE and a false one as ERROR, with the same balance
            // and tip values.
            Taxonomy.recordTipTheDealer(Taxonomy.TipTheDealerPhylum.NOT_ENOUGH_PROMPTED, Taxonomy.TipTheDealerClass.CLOSE, String.valueOf(currChips),
                    String.valueOf(activity.tipAmount), 1);
        } else {
            Taxonomy.recordTipTheDealer(Taxonomy.TipTheDealerPhylum.NOT_ENOUGH_PROMPTED, Taxonomy.TipTheDealerClass.ERROR, String.valueOf(currChips),
                    String.valueOf(activity.tipAmount), 1);
        }
        activity.trackFamily = null;
    }

    @Override
    public void onPurchaseSuccess(long amount, PurchaseFlags flags) {
        long currChips = Device.getInstance().getPokerService().getGameInfo().getPoints();

        // The purchased amount is recorded alongside the balance and tip before the balance check.
        Taxonomy.recordTipTheDealer(Taxonomy.TipTheDealerPhylum.NOT_ENOUGH_PROMPTED, Taxonomy.TipTheDealerClass.CHIPS_BOUGHT, String.valueOf(currChips),
                        String.valueOf(activity.tipAmount), amount);
        // With a tipAmount of 400, a balance of 1000 sends the tip, while a balance of 300 records
        // the purchase but sends nothing.
        if (currChips >= activity.tipAmount) {
            Device.getInstance().getPokerService().sendTipDealer(activity.tipAmount);
            // The counter reuses the activity's trackPhylum and trackFamily, with the tip amount
            // as its value.
            CounterEventBuilder builder = new CounterEventBuilder(ZTrackEnums.Counter.GAME_ACTION, ZTrackEnums.Kingdom.TIPTHEDEALER,
                    activity.trackPhylum, activity.tipAmount);
            builder.withFamily(activity.trackFamily);
            builder.send();
        }
        // trackFamily is cleared on both paths, so a later event never picks up this tip's family.
        activity.trackFamily = null;
    }
}
