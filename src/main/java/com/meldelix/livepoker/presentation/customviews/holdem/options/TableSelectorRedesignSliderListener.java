/*
 * Relays slider events for the redesigned panel: a selection change reaches the panel's listener
 * with only the new table, and each scroll position is stored in sliderValue for later
 * player-count reports.
 */
package com.meldelix.livepoker.presentation.customviews.holdem.options;

import com.meldelix.livepoker.presentation.customviews.listeners.SliderViewListener;
import com.meldelix.livepoker.zlib.ZTable;

class TableSelectorRedesignSliderListener implements SliderViewListener<ZTable> {

    final TableSelectorOptionsRedesignView view;

    TableSelectorRedesignSliderListener(TableSelectorOptionsRedesignView view) {
        this.view = view;
    }

    @Override
    public void onSelectionChanged(ZTable oldTable, ZTable newTable) {
        if (view.listener != null) {
            view.listener.onTableSelected(newTable);
        }
    }

    @Override
    public void onScrollChanged(float scroll) {
        view.sliderValue = scroll;
    }


}
