/*
 * Holds lookup tables that turn enum constants into small case numbers for five enums: marketing
 * banner actions, HSM popup types, player statuses, join methods and game types. Each table is an
 * int array sized to its enum's value count and indexed by ordinal. Listed constants get 1, 2, 3
 * and so on in listing order, and every unlisted slot keeps the default 0. The tables are static
 * state, filled once when the class is initialized.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerService.JoinMethod;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.ZPlayer.Status;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.marketbanners.MarketingBannerAction;
import com.meldelix.livepoker.presentation.customviews.HSMPopupView.HSMPopupType;
import com.meldelix.livepoker.presentation.customviews.HSMPopupView;

// Maps enum ordinals to switch case indexes.
class SwitchMapHolder {
    /**
     * This array is created in its field initializer, which runs before the static block, so it
     * exists by the time the block writes to it.
     */
    static final int[] $SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction = new int[MarketingBannerAction.values().length];
    static final int[] $SwitchMap$com$meldelix$livepoker$presentation$customviews$HSMPopupView$HSMPopupType;
    static final int[] $SwitchMap$com$meldelix$livepoker$ZPlayer$Status;
    static final int[] $SwitchMap$com$meldelix$livepoker$LivePokerService$JoinMethod;
    static final int[] $SwitchMap$com$meldelix$livepoker$GameType;

    static {
        // Each assignment has its own try so that a constant missing from the enum at run time,
        // which raises NoSuchFieldError, skips only that entry and leaves it 0, while later
        // entries still fill.
        try {
            $SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction[MarketingBannerAction.FRIEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction[MarketingBannerAction.BAD_BEAT_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The other four arrays are created in the block, each just before its own entries are
        // set.
        $SwitchMap$com$meldelix$livepoker$presentation$customviews$HSMPopupView$HSMPopupType = new int[HSMPopupView.HSMPopupType.values().length];
        try {
            // Example: a lookup at HSMPopupType.TRIAL.ordinal() yields 2 whatever TRIAL's ordinal
            // is, because case numbers follow this listing order, not declaration order.
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$HSMPopupView$HSMPopupType[HSMPopupView.HSMPopupType.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$HSMPopupView$HSMPopupType[HSMPopupView.HSMPopupType.TRIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Only the twelve statuses listed get case numbers. Any other ZPlayer.Status, such as WON,
        // stays 0.
        $SwitchMap$com$meldelix$livepoker$ZPlayer$Status = new int[ZPlayer.Status.values().length];
        try {
            $SwitchMap$com$meldelix$livepoker$ZPlayer$Status[ZPlayer.Status.ALL_IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$ZPlayer$Status[ZPlayer.Status.BLIND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            // For instance, CALLED maps to 3 and SAT_OUT to 12; the numbers run from 1 to 12 with
            // no gaps.
            $SwitchMap$com$meldelix$livepoker$ZPlayer$Status[ZPlayer.Status.CALLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$ZPlayer$Status[ZPlayer.Status.CHECKED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$ZPlayer$Status[ZPlayer.Status.PLAYING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$ZPlayer$Status[ZPlayer.Status.RAISED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$ZPlayer$Status[ZPlayer.Status.JOINED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$ZPlayer$Status[ZPlayer.Status.ALL_IN_WAR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$ZPlayer$Status[ZPlayer.Status.FOLDED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$ZPlayer$Status[ZPlayer.Status.OTHER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$ZPlayer$Status[ZPlayer.Status.SAT_IN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$ZPlayer$Status[ZPlayer.Status.SAT_OUT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        // The five join methods listed are numbered 1 to 5; any other JoinMethod constant reads as
        // 0.
        $SwitchMap$com$meldelix$livepoker$LivePokerService$JoinMethod = new int[LivePokerService.JoinMethod.values().length];
        try {
            $SwitchMap$com$meldelix$livepoker$LivePokerService$JoinMethod[LivePokerService.JoinMethod.SHOOTOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$LivePokerService$JoinMethod[LivePokerService.JoinMethod.CHALLENGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$LivePokerService$JoinMethod[LivePokerService.JoinMethod.LIVEJOIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$LivePokerService$JoinMethod[LivePokerService.JoinMethod.PLAYNOW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$LivePokerService$JoinMethod[LivePokerService.JoinMethod.TOURNEY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Only three game types are numbered; a lookup for any other GameType gets 0, a value no
        // listed constant uses.
        $SwitchMap$com$meldelix$livepoker$GameType = new int[GameType.values().length];
        try {
            $SwitchMap$com$meldelix$livepoker$GameType[GameType.CHALLENGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$GameType[GameType.TOURNAMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$GameType[GameType.SHOOTOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
