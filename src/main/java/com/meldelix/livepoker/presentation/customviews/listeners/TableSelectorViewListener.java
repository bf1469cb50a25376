/*
 * Callbacks from the table selector view; each choice the user makes there arrives as one separate
 * call on the implementer.
 */
package com.meldelix.livepoker.presentation.customviews.listeners;

import com.meldelix.livepoker.zlib.ZTable;

/**
 * Receives the table selector's choices.
 */
public interface TableSelectorViewListener {
    void onPlayNow();
    void onTableSelected(ZTable table);
    void onPlayersChanged(int numberOfPlayers, int position, float helpBubbleYPosition);
    void onSpeedChanged(ZTable.TableSpeed speed);
    void onEmptyAction();
}
