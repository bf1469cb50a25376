/*
 * A popup offered when the player is out of chips, with buy, send and close buttons. initViews
 * looks up the three buttons and gives each its own listener object built with this view, so the
 * views must exist in the out_of_chips_popup layout.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.widget.Button;

import com.meldelix.livepokerclassic.R;

public class OutOfChipsPopupView extends CustomView
{
	public OutOfChipsPopupView(Context context)
	{
        super(context);
    }

	@Override
	protected int getLayoutId()
	{
		return R.layout.out_of_chips_popup;
	}

	@Override
	protected void initViews()
	{
		super.initViews();

		Button buttonBuyChips = (Button)this.findViewById(R.id.outOfChipsPopup_buttonBuyChips);
		buttonBuyChips.setOnClickListener(new BuyChipsClickListener(this));

		Button buttonSendChips = (Button)this.findViewById(R.id.outOfChipsPopup_buttonSendChips);
		buttonSendChips.setOnClickListener(new SendChipsClickListener(this));

		Button closeButton = (Button)findViewById(R.id.outOfChips_closeButton);
		closeButton.setOnClickListener(new OutOfChipsCloseClickListener(this));
	}
	
	
	public void onBuyChipsClicked() {
	}
	
	
	public void onSendChipsClicked() {
	}
	
	
	public void onCloseClicked() {
	}
	

}
