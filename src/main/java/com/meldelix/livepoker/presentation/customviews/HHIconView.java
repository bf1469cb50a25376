package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

/**
 * The requested visibility is stored, and autoHide only changes how it is applied. VISIBLE becomes
 * INVISIBLE while autoHide is set, and INVISIBLE and GONE pass through unchanged.
 */
public class HHIconView extends CustomView
{
	TextView label;
	
	boolean autoHide = false;
	int visibility = View.VISIBLE;
	
	public HHIconView(Context context) 
	{
		super(context);
	}
	
	public HHIconView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() 
	{
		return R.layout.lobbycard_icon;
	}
	/**
	 * Applies the current visibility; the autohide is taken into account, too!
	 */
	public void setVisible()
	{
		// Re-applies the stored visibility. It does not force VISIBLE.
		applyVisibility(visibility);
	}
	@Override
	public void setVisibility(int visibility) 
	{
		this.visibility = visibility;
		
		this.applyVisibility(this.visibility);
		
	}
	
	/**
	 * Uses the stored field; the argument is not read.
	 */
	private void applyVisibility(int visibility)
	{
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
	
	/**
	 * When set, a visible state is shown as invisible.
	 */
	public void setAutoHide(boolean autoHide)
	{
		this.autoHide = autoHide;
		
		this.applyVisibility(this.visibility);
	}

}
