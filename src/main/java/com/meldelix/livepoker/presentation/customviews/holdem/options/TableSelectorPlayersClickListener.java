/*
 * Routes a tap on the classic players button to togglePlayers, which flips the label and reports
 * the new count.
 */
package com.meldelix.livepoker.presentation.customviews.holdem.options;

import android.view.View;

class TableSelectorPlayersClickListener implements View.OnClickListener {

	final TableSelectorOptionsView view;
	
	TableSelectorPlayersClickListener(TableSelectorOptionsView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		view.togglePlayers(); 
	}
}
