/*
 * A counter badge that remembers the visibility callers asked for and, with autoHide on, shows
 * itself as INVISIBLE while its number reads zero. setNumber, setVisibility and setAutoHide each
 * re-run the same visibility rule.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

public class NumberBadgeView extends CustomView 
{
	TextView counter;
	boolean autoHide = false;
	/**
	 * Last visibility requested by callers; the real view visibility can differ when autoHide
	 * hides a zero.
	 */
	int visibilityState = VISIBLE;

	public NumberBadgeView(Context context) 
	{
		super(context);
	}

	public NumberBadgeView(Context context, AttributeSet set) 
	{
		super(context, set);
	}

	@Override
	protected void initViews() 
	{
		super.initViews();

		counter = (TextView)findViewById(R.id.numberBadgeView_txtCounter);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.number_badge_view;
	}

	public void setNumber(int pNumber)
	{
		counter.setText(Integer.toString(pNumber));
		applyVisibility(visibilityState);
	}

	public String getNumberText()
	{
		if(counter != null && counter.getText() != null && counter.getText().length() > 0)
		{
			return counter.getText().toString();
		}

		// Missing or empty text counts as zero for the auto-hide rule.
		return "0";
	}
	
	@Override
	public void setVisibility(int visibility) 
	{
		visibilityState = visibility;
		applyVisibility(visibilityState);
	}
	
	/**
	 * Decides from the stored visibilityState, not the argument. Example: autoHide on, VISIBLE
	 * requested, number 0 gives INVISIBLE; number 3 gives VISIBLE; a GONE request stays GONE.
	 */
	private void applyVisibility(int visibility)
	{
		if(!autoHide)
		{
			super.setVisibility(visibilityState);
		}
		else
		{
			if(getNumberText().equals("0") && visibilityState == VISIBLE)
			{
				super.setVisibility(INVISIBLE);
			}
			else
			{
				super.setVisibility(visibilityState);
			}
		}
	}

	public void setAutoHide(boolean pAutoHide)
	{
		autoHide = pAutoHide;
		applyVisibility(visibilityState);
	}
}
