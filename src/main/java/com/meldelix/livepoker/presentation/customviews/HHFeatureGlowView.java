/*
 * Glow overlay whose visibility can be forced to INVISIBLE while auto-hide is on. setVisibility
 * records the requested value and setAutoHide re-applies it, so turning auto-hide off restores
 * whatever was last requested.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meldelix.livepokerclassic.R;

public class HHFeatureGlowView extends CustomView
{
	/**
	 * With auto-hide on, a requested VISIBLE is shown as INVISIBLE; GONE and INVISIBLE pass
	 * through unchanged.
	 */
	boolean autoHide = false;
	int visibility = View.VISIBLE;
	
	public HHFeatureGlowView(Context context) 
	{
		super(context);
	}
	
	public HHFeatureGlowView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() 
	{
		return R.layout.hh_glow_view;
	}

	@Override
	public void setVisibility(int visibility) 
	{
		// The requested value is kept even when auto-hide overrides what is shown.
		this.visibility = visibility;
		
		this.applyVisibility(this.visibility);
	}
	
	private void applyVisibility(int visibility)
	{
		// Both auto-hide off and a non-VISIBLE request end here with the stored value.
		if(autoHide == false)
		{
			super.setVisibility(this.visibility);
		}
		else if(this.visibility == View.VISIBLE)
		{
			//Auto hide shows a visible state as invisible
			super.setVisibility(View.INVISIBLE);
		}
		else
		{
			super.setVisibility(this.visibility);
		}
	}
	
	public void setAutoHide(boolean autoHide)
	{
		this.autoHide = autoHide;
		
		this.applyVisibility(this.visibility);
	}

}
