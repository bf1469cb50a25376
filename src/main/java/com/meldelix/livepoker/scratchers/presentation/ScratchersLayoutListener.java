/*
 * One-shot global layout callback: once the ticket grid is laid out, it reads the measured size of
 * the ScratcherTextView inside each grid cell, adds those views to the activity's list and gives
 * the sizes to the scratch surface so it can build its regions. The surface is then given the
 * activity as its listener, and this callback unregisters itself so it runs only once.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.meldelix.livepoker.scratchers.customviews.ScratcherTextView;

class ScratchersLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener 
{

	final ScratchersGameActivity activity;
	
	ScratchersLayoutListener(ScratchersGameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() 
	{
		int numChildren = activity.ticketGrid.getChildCount();
		// Room for eight cells; a grid with more than eight children throws
		// ArrayIndexOutOfBoundsException here.
		int[] widths = new int[8];
		int height = 0;
		ScratcherTextView stv;
		for (int i=0; i< numChildren; i++)
		{
			FrameLayout tGvBg = (FrameLayout)activity.ticketGrid.getChildAt(i);
			if (tGvBg != null)
			{
				stv = (ScratcherTextView)tGvBg.getChildAt(0);
				if (stv != null)
				{
					widths[i] = stv.getWidth();
					// A single height serves all cells; the last cell read sets it.
					height = stv.getHeight();
					activity.scratcherTexts.add(stv);
				}
			}
		}
		
		activity.scratchSurface.setTextHeight(height);
		activity.scratchSurface.setTextWidth(widths);
		activity.scratchSurface.createRegions();
		activity.scratchSurface.setListener(activity);
		
		ViewTreeObserver vto = activity.ticketGrid.getViewTreeObserver();
		if (vto != null)
		{
			vto.removeGlobalOnLayoutListener(this);
		}
	}
};
