/*
 * Posted to the UI handler by ChipAmountThread. It writes that thread's currentAmount, formatted
 * as dollars, into the TextView, and does nothing once the view has been collected.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.widget.TextView;

import com.meldelix.livepoker.util.PokerUtil;

class ChipAmountTextUpdater implements Runnable {
	final ChipAmountThread chipThread;
	
	ChipAmountTextUpdater(ChipAmountThread thread) {
		chipThread = thread;
	}
	@Override
	public void run() {
		TextView view = chipThread.viewRef.get();
		if (view != null) {
			view.setText(PokerUtil.formatDollars(chipThread.currentAmount));
		}
	}

}
