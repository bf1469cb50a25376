/*
 * Click handler that asks the buy-in view to inflate its layout when the bound button is tapped.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

class BuyIntoGameClickListener implements View.OnClickListener {
	final OOOBuyIntoGameView buyIntoGameView;

	BuyIntoGameClickListener(OOOBuyIntoGameView view) {
		buyIntoGameView = view;
	}

	@Override
	public void onClick(View v) {
		buyIntoGameView.inflateLayout();
	}
}
