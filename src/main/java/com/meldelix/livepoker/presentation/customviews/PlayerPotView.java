/*
 * Shows a player's bet in front of the seat as a chip image plus an abbreviated amount. setAmount
 * stores the value and updates both only when it is non-zero; animations hide the label, and
 * screen-position queries report the chip image's spot.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

public class PlayerPotView extends FrameLayout
{
	private TextView amountLabel;
	private ChipsView chips;

	private long amount;
	private boolean leftAligned;

	public PlayerPotView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		inflate(context, R.layout.player_pot_view, this);

		amountLabel = (TextView)findViewById(R.id.PlayerPotView_Amount);
		chips = (ChipsView)findViewById(R.id.PlayerPotView_Chips);

		leftAligned = true;
	}

	public void setRightDirection()
	{
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) chips.getLayoutParams();
		params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

		chips.setLayoutParams(params);

		leftAligned = false;
	}

	public void setAmount(long pAmount)
	{
		amount = pAmount;

		// Zero only updates amount, leaving the label and chips showing whatever was set before.
		if (pAmount != 0)
		{
			amountLabel.setVisibility(View.VISIBLE);

			String amountText = PokerUtil.abbreviateCountWithUnits(pAmount);
			amountLabel.setText(amountText);

			chips.setImageForChips(pAmount);
		}
	}

	public long getAmount()
	{
		return amount;
	}

	@Override
	public void getLocationOnScreen(int[] location) {
		chips.getLocationOnScreen(location);
	}

	@Override
	public void startAnimation(Animation pAnimation)
	{
		amountLabel.setVisibility(View.INVISIBLE);
		super.startAnimation(pAnimation);
	}

	public void reset()
	{
	}
}
