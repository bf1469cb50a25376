/*
 * Forwards a play-now tap on the classic panel to its listener, doing nothing while none is set;
 * the button itself stays enabled.
 */
package com.meldelix.livepoker.presentation.customviews.holdem.options;

import android.view.View;

class TableSelectorPlayNowClickListener implements View.OnClickListener {

	final TableSelectorOptionsView view;
	
	TableSelectorPlayNowClickListener(TableSelectorOptionsView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (view.listener != null) {
			view.listener.onPlayNow();
		}
	}
}
