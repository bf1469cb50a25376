/*
 * Handles the NFC invite button. It logs a click, then asks the activity to show beam info for the
 * view given at construction rather than the clicked one.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class NfcInviteListener implements View.OnClickListener {
    final LivePokerGameActivity activity;
    final View v;

    NfcInviteListener(LivePokerGameActivity activity, View v) {
        this.activity = activity;
        this.v = v;
    }

    @Override
    public void onClick(View v2) {
        ZTracker.getInstance().trackEvent("game_action", "1", "nfc_invite", "button", null, "click", null, null, "count");
        activity.showBeamInfo(v);
    }
}
