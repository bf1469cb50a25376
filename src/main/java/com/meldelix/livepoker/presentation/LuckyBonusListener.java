/*
 * Handles a tap on the lucky bonus toast. It logs a dialog click through the tracker and then
 * calls the activity's slotsOnClick with a null view.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class LuckyBonusListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    LuckyBonusListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ZTracker.getInstance().trackEvent("dialog", "1", "toast", "lucky_bonus", null, null, "click", null, "count");
        activity.slotsOnClick(null);
    }
}
