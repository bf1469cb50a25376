package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.meldelix.livepokerclassic.R;

/**
 * This class only supplies the hsm_prompt_arrow layout to CustomView. It has no behavior of its
 * own.
 */
public class HSMPromptArrowView extends CustomView
{
    /**
     * Constructor
     * @param context
     */
    public HSMPromptArrowView(Context context) 
    {
        super(context);
    }
    
	/**
	 * Constructor
	 * @param context 
	 * @param attrs
	 */
	public HSMPromptArrowView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	/**
	 * Gets the layout id associated with this class.
	 * 
	 * @return The resource id of the layout associated with this class.
	 */
	@Override
	protected int getLayoutId() 
	{
		return R.layout.hsm_prompt_arrow;
	}
}
