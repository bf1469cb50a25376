/*
 * Label tooltip that fades in over 500 ms with upper-cased text and hides itself after an optional
 * delay by posting itself as a Runnable.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

public class ToolTipView extends FrameLayout implements Runnable
{
	private TextView tipLabel;
	
	public ToolTipView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater li = LayoutInflater.from(context);
		li.inflate(R.layout.tool_tip_view, this, true);
		tipLabel = (TextView) findViewById(R.id.ToolTipView_TipLabel);
	}

	public void setTipText(String text, long duration)
	{
		tipLabel.setText(text.toUpperCase());
		setVisibility(View.VISIBLE);
		Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setDuration(500L);
		startAnimation(alphaAnim);
		
		// Cancels a pending hide so a new tip restarts the timer; a duration of zero or less
		// leaves it visible until it is hidden elsewhere.
		removeCallbacks(this);
		if (duration > 0L) {
			postDelayed(this, duration);
		}
	}

	@Override
	public void run()
	{
		setVisibility(View.INVISIBLE);
	}
}
