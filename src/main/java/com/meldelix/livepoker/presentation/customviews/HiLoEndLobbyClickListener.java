/*
 * Handles the lobby button on the Hi-Lo end view. It logs one return-to-lobby event chosen by end
 * type, then starts the lobby with the normal transition and hides the view.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Intent;
import android.view.View;

import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTracker;

class HiLoEndLobbyClickListener implements View.OnClickListener {
    final HiLoEndView hiLoEnd;

    HiLoEndLobbyClickListener(final HiLoEndView hiLoEnd) {
        this.hiLoEnd = hiLoEnd;
    }

    @Override
    public void onClick(final View view) {
        AppLog.logDebug("HiLoEndView", "In mBtnLobby onClick");
        // FTUE sends the fixed value "1" instead of gameValue. Both failed types count as a loss,
        // and every other type, cash-outs included, is logged as a win.
        if (this.hiLoEnd.endType == HiLoEndView.EndViewType.FTUE) {
            ZTracker.getInstance().trackEvent("game_action", "1", "hi_lo", "FTUE", null, "click", "go_to_lobby", null, "count");
        }
        else if (this.hiLoEnd.endType == HiLoEndView.EndViewType.FAILED || this.hiLoEnd.endType == HiLoEndView.EndViewType.FAILED_MORE_GAMES_AVAILABLE) {
            ZTracker.getInstance().trackEvent("game_action", this.hiLoEnd.gameValue, "hi_lo", "game", "return_lobby", "click", "loss", null, "count");
        }
        else {
            ZTracker.getInstance().trackEvent("game_action", this.hiLoEnd.gameValue, "hi_lo", "game", "return_lobby", "click", "win", null, "count");
        }
        // The intent targets LobbyActivity through the activity's base context rather than through
        // the activity itself.
        final Intent intent = new Intent().setClass(this.hiLoEnd.activity.getBaseContext(), LobbyActivity.class);
        this.hiLoEnd.activity.startIntentWithTransition(intent, ScreenActivity.TransitionAnimationType.ANIMATION_NORMAL);
        // Hides this end view after the lobby start is requested, and still runs if the activity
        // is leaving.
        this.hiLoEnd.hide();
    }
}
