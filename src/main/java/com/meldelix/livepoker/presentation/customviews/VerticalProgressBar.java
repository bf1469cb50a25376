/*
 * ProgressBar drawn bottom-to-top by laying it out with width and height swapped and then rotating
 * the canvas.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar
{
	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
	}

	public VerticalProgressBar(Context context)
	{
		super(context);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected void onDraw(Canvas c)
	{
	    c.rotate(-90);
	    // After rotate(-90) and translate(-h, 0), a point (x, y) lands at (y, h - x), so progress
	    // starting at x = 0 begins at the bottom edge.
	    c.translate(-getHeight(), 0);

	    super.onDraw(c);
	}
}
