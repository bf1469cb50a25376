/*
 * Click handler for the buy-in view: it first calls the view's notifyCancel, then sends a table
 * counter event tagged bust-out, buy_in and close, carrying the view's minimum buy-in as its
 * value.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

class BuyIntoGameCloseListener implements View.OnClickListener
{
	/**
	 * Owning view; on each click it is asked to cancel and its minimumBuyin field is read.
	 */
	final BuyIntoGameView buyIntoGameView;
	
	BuyIntoGameCloseListener(BuyIntoGameView buyIntoGameView)
	{
		this.buyIntoGameView = buyIntoGameView;
	}


	@Override
	public void onClick(View view)
	{
		buyIntoGameView.notifyCancel();

		// Log the cancel action
		CounterEventBuilder eventBuilder = new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.BUST_OUT, 
				ZTrackEnums.Phylum.ofCustom("buy_in")).withGenus(ZTrackEnums.Genus.CLOSE).withValue(buyIntoGameView.minimumBuyin);
		eventBuilder.send();
	}

}
