/*
 * Confirms the one-on-one first-time prompt. It closes the popup and logs the confirm, leaves the
 * room and disconnects when service and table info exist, then opens the lobby with a playOneOnOne
 * flag and finishes this activity.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class PlayOneOnOneClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    PlayOneOnOneClickListener(LivePokerGameActivity livePokerGameActivity) {
        this.activity = livePokerGameActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissOooPopup();
        ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "ftue", "confirm", null, "live", null, "count");
        // Leave and disconnect only when both lookups are non-null, with sendLeaveRoom before
        // disconnect.
        if (!(this.activity.getService() == null || this.activity.getTableInfo() == null)) {
            this.activity.getService().sendLeaveRoom();
            this.activity.getService().disconnectSmartFox();
        }
        Intent intent = new Intent(this.activity.getApplicationContext(), LobbyActivity.class);
        intent.putExtra("playOneOnOne", true);
        this.activity.startActivity(intent);
        // finish() runs after startActivity, so the game screen closes once the lobby launch has
        // been requested.
        this.activity.finish();
    }
}
