/*
 * Handles the table's buy-in popup: the three callbacks cast their untyped amounts to Long and
 * pass them on, and only close and confirm act. Both unlock the action buttons, take the buy-in
 * view and its layout out of the activity's popup container, play the disappear sound, recycle the
 * view and clear buyInShown. Closing also refreshes the seat tap views, and confirming sends the
 * sit request. Each sends a buy-in counter for the current room, plus bust-out counters when a
 * bust-out is pending, and then zeroes lastBustOutCheck.
 */
package com.meldelix.livepoker.presentation;

import android.widget.FrameLayout;

import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.BuyIntoGameView;
import com.meldelix.livepoker.presentation.customviews.listeners.TableBuyinViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTable.NumberOfPlayers;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Milestone;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

class GameBuyInListener implements TableBuyinViewListener {
    final LivePokerGameActivity activity;
    final BuyIntoGameView view;
    final FrameLayout layout;

    GameBuyInListener(LivePokerGameActivity livePokerGameActivity, BuyIntoGameView buyIntoGameView, FrameLayout frameLayout) {
        this.activity = livePokerGameActivity;
        this.view = buyIntoGameView;
        this.layout = frameLayout;
    }

    /**
     * Closing never reads the amount, so only its cast to Long matters here.
     */
    @Override
    public void onCancel(Object obj) {
        onBuyInClosed((Long) obj);
    }

    @Override
    public void onConfirm(Object obj) {
        onBuyInConfirmed((Long) obj);
    }

    @Override
    public void onChange(Object obj, Object obj2) {
        onBuyInAdjusted((Long) obj, (Long) obj2);
    }

    /**
     * The popup is torn down before any tracking, so a failing tracking call cannot leave it on
     * screen.
     */
    public void onBuyInClosed(Long l) {
        this.activity.unlockActionButtons();
        this.activity.popupContainer.removeView(this.view);
        this.activity.popupContainer.removeView(this.layout);
        SoundManager.playOnce(this.activity.getApplication(), R.raw.betting_wheel_disappear);
        this.activity.updateSeatTapViews();
        this.view.recycle();
        this.activity.buyInShown = false;
        // With no room, nothing is tracked and lastBustOutCheck keeps its value for a later close
        // or confirm.
        TableInfo tableInfo = Device.getInstance().getPokerService().getRoom();
        if (tableInfo != null) {
            try {
                // Table counter keyed by game type and stake; its class describes the table speed
                // and the player-count bucket.
                CounterEventBuilder builder = new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.BUY_IN, ZTrackEnums.Phylum.fromGameType(tableInfo.getGameType()), tableInfo.getStake()).withZClass(ZTrackEnums.ZClass.ofCustom(ZTrackUtil.describeTable(this.activity.tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(this.activity.playerCount)))).withGenus(ZTrackEnums.Genus.CLOSE);
                if (ExperimentManager.getInstance().isHoldemFlowEnabled()) {
                    builder.withFamily(ZTrackEnums.Family.TABLE_UNAVAILABLE);
                }
                builder.send();
                // lastBustOutCheck is treated as a bust-out time. It counts only when it is
                // positive and in the past, and only with a non-blank room name.
                if (this.activity.lastBustOutCheck > 0 && this.activity.lastBustOutCheck < System.currentTimeMillis() && this.activity.pendingMessage != null && !this.activity.pendingMessage.trim().equals("")) {
                    new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.BUST_OUT, ZTrackEnums.Phylum.BUY_IN).withGenus(ZTrackEnums.Genus.CLOSE).withValue(tableInfo.getBigBlind()).send();
                    // Zeroing fails the positive check above, so one bust-out is counted at most
                    // once across closes and confirms.
                    this.activity.lastBustOutCheck = 0;
                }
            } catch (Exception e) {
                // If a send throws before the reset above, lastBustOutCheck stays set and the
                // bust-out can be counted on a later call.
                AppLog.logError("LivePokerGameActivity", "Exception when making ztrack call: " + e.getMessage());
            }
        }
    }

    public void onBuyInAdjusted(Long l, Long l2) {
    }

    public void onBuyInConfirmed(Long l) {
        this.activity.unlockActionButtons();
        // Sit & Go buy-ins and table buy-ins go to separate counters, each keyed by the amount's
        // buy-in bucket.
        if (this.activity.getService().getGameType() == GameType.TOURNAMENT) {
            ZTracker.getInstance().trackCount("tournament", "1", "sit_and_go", ZTracker.buyInKeyForAmount(l.longValue()), null);
        } else {
            ZTracker.getInstance().trackCount("table", "1", ZTracker.buyInKeyForAmount(l.longValue()), null, null);
        }
        TableInfo tableInfo = Device.getInstance().getPokerService().getRoom();
        if (tableInfo != null) {
            try {
                // Same counter as on close, but with the CLICK genus and the amount as its
                // milestone, so 5000 is sent as "5000".
                CounterEventBuilder builder = new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.BUY_IN, ZTrackEnums.Phylum.fromGameType(tableInfo.getGameType()), tableInfo.getStake()).withZClass(ZTrackEnums.ZClass.ofCustom(ZTrackUtil.describeTable(this.activity.tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(this.activity.playerCount)))).withGenus(ZTrackEnums.Genus.CLICK).withMilestone(ZTrackEnums.Milestone.ofCustom(Long.toString(l.longValue())));
                if (ExperimentManager.getInstance().isHoldemFlowEnabled()) {
                    builder.withFamily(ZTrackEnums.Family.TABLE_UNAVAILABLE);
                }
                builder.send();
                if (this.activity.lastBustOutCheck > 0 && this.activity.lastBustOutCheck < System.currentTimeMillis() && this.activity.pendingMessage != null && !this.activity.pendingMessage.trim().equals("")) {
                    // The bought-in amount goes in the family, the same way it goes in the
                    // milestone above.
                    new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.BUST_OUT, ZTrackEnums.Phylum.BUY_IN).withFamily(ZTrackEnums.Family.ofCustom(Long.toString(l.longValue()))).withGenus(ZTrackEnums.Genus.CLICK).withValue(tableInfo.getBigBlind()).send();
                    // time taken to sit back in after busting out
                    long elapsedMillis = System.currentTimeMillis() - this.activity.lastBustOutCheck;
                    // The elapsed time is sent in whole seconds: a sit back 95,500 ms after the
                    // bust-out gives the family "95".
                    new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.BUST_OUT, ZTrackEnums.Phylum.ofCustom(this.activity.pendingMessage)).withZClass(ZTrackEnums.ZClass.ofCustom("sit_back")).withFamily(ZTrackEnums.Family.ofCustom(Long.toString(elapsedMillis / 1000L))).withGenus(ZTrackEnums.Genus.ofCustom("success")).withValue(tableInfo.getBigBlind()).send();
                    this.activity.lastBustOutCheck = 0;
                }
            } catch (Exception e) {
                AppLog.logError("LivePokerGameActivity", "Exception when making ztrack call: " + e.getMessage());
            }
        }
        // Unlike closing, the popup is removed only after tracking, and the seat tap views are not
        // refreshed.
        this.activity.popupContainer.removeView(this.view);
        this.activity.popupContainer.removeView(this.layout);
        SoundManager.playOnce(this.activity.getApplication(), R.raw.betting_wheel_disappear);
        // The sit request goes out after the popup is removed, for the seat stored in
        // selectedSeat.
        this.activity.getService().sendSit(this.activity.selectedSeat, l.longValue());
        this.view.recycle();
        this.activity.buyInShown = false;
    }
}
