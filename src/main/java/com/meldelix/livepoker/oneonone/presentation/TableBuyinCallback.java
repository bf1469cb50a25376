/*
 * Adapts the buy-in view's untyped callbacks to the lobby activity by casting each Object argument
 * to Long and passing it to a typed handler. Cancel and confirm both leave the lobby. Confirm then
 * starts the buy-in with the stored game and table name, but only when an amount was chosen.
 * Change events are accepted and ignored.
 */
package com.meldelix.livepoker.oneonone.presentation;

import com.meldelix.livepoker.presentation.customviews.listeners.TableBuyinViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.Friend;

class TableBuyinCallback implements TableBuyinViewListener {
    final OOOScreenActivity activity;
    final Friend game;
    final String tableName;

    TableBuyinCallback(OOOScreenActivity activity, Friend game, String tableName) {
        this.activity = activity;
        this.game = game;
        this.tableName = tableName;
    }

    @Override
    public void onCancel(Object param) {
        // The cast throws ClassCastException for any argument that is not a Long, while null
        // passes through unchanged.
        handleCancel((Long) param);
    }

    @Override
    public void onConfirm(Object param) {
        handleConfirm((Long) param);
    }

    @Override
    public void onChange(Object param1, Object param2) {
        notifyPair((Long) param1, (Long) param2);
    }


    public void notifyPair(Long smallBlind, Long bigBlind) {
    }

    public void handleCancel(Long smallBlind) {
        AppLog.logDebug("OOOScreenActivity", "In TableBuyinViewListener.onCancel");
        activity.onLobbyLeft();
    }

    /**
     * Confirms the buy-in and passes the chosen amount to the activity.
     *
     * @param bigBlind The chosen amount, or null if none was chosen.
     */
    public void handleConfirm(Long bigBlind) {
        AppLog.logDebug("OOOScreenActivity", "In TableBuyinViewListener.onConfirm");
        // onLobbyLeft runs before the null check, so a confirm with no amount still leaves the
        // lobby, just as cancel does.
        activity.onLobbyLeft();
        if (bigBlind != null) {
            activity.onBuyInConfirmed(game, bigBlind, tableName);
        }
    }
}
