/*
 * Routes a tap on the classic speed button to toggleSpeed, which flips the tag and label and
 * reports the speed.
 */
package com.meldelix.livepoker.presentation.customviews.holdem.options;

import android.view.View;

class TableSelectorSpeedClickListener implements View.OnClickListener {

	final TableSelectorOptionsView view;
	
	TableSelectorSpeedClickListener(TableSelectorOptionsView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		view.toggleSpeed();
	}

}
