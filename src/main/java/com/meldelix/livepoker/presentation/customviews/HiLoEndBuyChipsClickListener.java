/*
 * Handles the main button on the Hi-Lo end view. It sets purchase tracking to Hi-Lo, then logs a
 * play-again event for a loss or a cash-out when the button shows the play-again text. After that
 * it either restarts the game, for the two more-games-available types, or opens the Hi-Lo purchase
 * flow, for every other type.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Intent;
import android.view.View;

import com.meldelix.livepoker.payments.IabHelper;
import com.meldelix.livepoker.presentation.HiLoGameActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

class HiLoEndBuyChipsClickListener implements View.OnClickListener {
    final HiLoEndView hiLoEnd;

    HiLoEndBuyChipsClickListener(final HiLoEndView hiLoEnd) {
        this.hiLoEnd = hiLoEnd;
    }

    @Override
    public void onClick(final View view) {
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug("HiLoEndView", "In mBtnBuyChips.onClick, viewType=" + this.hiLoEnd.endType);
        }
        IabHelper.setTrackingPhylum(ZTrackEnums.Phylum.HI_LO);
        // The text check compares case-insensitively against the localized play-again string, and
        // the loss event also needs a non-null gameValue.
        if ((this.hiLoEnd.endType == HiLoEndView.EndViewType.FAILED_MORE_GAMES_AVAILABLE || this.hiLoEnd.endType == HiLoEndView.EndViewType.FAILED) && this.hiLoEnd.buyChipsButton.getButtonText().toString().equalsIgnoreCase(this.hiLoEnd.getResources().getString(R.string.HiLoGame_Lose_PlayAgain_Button_Text)) && this.hiLoEnd.gameValue != null) {
            ZTracker.getInstance().trackEvent("game_action", this.hiLoEnd.gameValue, "hi_lo", "game", "play_again", "click", "loss", null, "count");
        }
        // The same text check for the cash-out types, logged as a win. Here gameValue is checked
        // only after the debug log.
        if ((this.hiLoEnd.endType == HiLoEndView.EndViewType.CASHOUT_MORE_GAMES_AVAILABLE || this.hiLoEnd.endType == HiLoEndView.EndViewType.CASHOUT) && this.hiLoEnd.buyChipsButton.getButtonText().toString().equalsIgnoreCase(this.hiLoEnd.getResources().getString(R.string.HiLoGame_Lose_PlayAgain_Button_Text))) {
            AppLog.logDebug("HiLoEndView", "mBtnBuyChips on click 11111111111111 cashout");
            if (this.hiLoEnd.gameValue != null) {
                ZTracker.getInstance().trackEvent("game_action", this.hiLoEnd.gameValue, "hi_lo", "game", "play_again", "click", "win", null, "count");
            }
        }
        if (this.hiLoEnd.endType == HiLoEndView.EndViewType.FTUE) {
            AppLog.logDebug("HiLoEndView", "mBtnBuyChips on click 222222222222 FTUE");
            ZTracker.getInstance().trackEvent("game_action", null, "hi_lo", "FTUE", null, "click", "buy_chips", null, "count");
        }
        else if (this.hiLoEnd.endType == HiLoEndView.EndViewType.FAILED_MORE_GAMES_AVAILABLE || this.hiLoEnd.endType == HiLoEndView.EndViewType.CASHOUT_MORE_GAMES_AVAILABLE) {
            AppLog.logDebug("HiLoEndView", "mBtnBuyChips on click 3333333333 More games avaliable");
            // Starts a fresh game screen and finishes this activity, so the current game screen
            // closes instead of staying behind the new one.
            final Intent intent = new Intent(this.hiLoEnd.activity, HiLoGameActivity.class);
            this.hiLoEnd.activity.startActivity(intent);
            this.hiLoEnd.activity.finish();
        }
        // Only the two more-games-available types skip the purchase step. Example: FTUE logs its
        // event and still reaches goToHiLo5Purchase, and FAILED logs a loss when the text matches
        // and then also goes to purchase.
        if (this.hiLoEnd.endType != HiLoEndView.EndViewType.FAILED_MORE_GAMES_AVAILABLE && this.hiLoEnd.endType != HiLoEndView.EndViewType.CASHOUT_MORE_GAMES_AVAILABLE) {
            AppLog.logDebug("HiLoEndView", "mBtnBuyChips on click 66666666666 FAILED");
            this.hiLoEnd.goToHiLo5Purchase();
        }
    }
}
