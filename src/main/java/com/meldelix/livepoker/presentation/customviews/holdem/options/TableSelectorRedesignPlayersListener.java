/*
 * Reports the player count chosen on the redesigned toggle. It runs after ToggleTextButton has
 * already flipped, so getSelectedText returns the new side, parsed as an integer.
 */
package com.meldelix.livepoker.presentation.customviews.holdem.options;

import android.view.View;

class TableSelectorRedesignPlayersListener implements View.OnClickListener {

    final TableSelectorOptionsRedesignView view;

    TableSelectorRedesignPlayersListener(TableSelectorOptionsRedesignView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onPlayersChanged(Integer.valueOf(view.playersButton.getSelectedText()).intValue(),
                    view.getSelectedIndex(), view.sliderValue);
        }
    }
}
