/*
 * Relays slider events for the classic panel: a new selection reaches the listener with only the
 * new table, and each scroll position is kept in sliderValue for player-count reports.
 */
package com.meldelix.livepoker.presentation.customviews.holdem.options;

import com.meldelix.livepoker.presentation.customviews.listeners.SliderViewListener;
import com.meldelix.livepoker.zlib.ZTable;

class TableSelectorSliderListener implements SliderViewListener<ZTable> {

	final TableSelectorOptionsView view;
	
	TableSelectorSliderListener(TableSelectorOptionsView view) {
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
