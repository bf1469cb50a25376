package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.meldelix.livepoker.presentation.customviews.listeners.RaiseSliderViewListener;
import com.meldelix.livepokerclassic.R;

/**
 * The RaiseSelectorViewOld presents the user with old-style chips for slider and plus/minus keys.
 */
public class RaiseSelectorViewOld extends RaiseSelectorView
implements RaiseSliderViewListener<Long> {

    ////////////////////////////////////////////////////////////////////////////
    //   Construction                                                         //
    ////////////////////////////////////////////////////////////////////////////

    public RaiseSelectorViewOld(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RaiseSelectorViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaiseSelectorViewOld(Context context) {
        super(context);
    }

    ////////////////////////////////////////////////////////////////////////////
    //   Initialization                                                       //
    ////////////////////////////////////////////////////////////////////////////

	@Override
	protected void inflateLayout() {
        
		// nothing to do - we just need to override the layout
		// and all the RaiseSelectorViewOld behavior will be taken care of in the parent class
        
	}
	
    /**
     * Only the layout resource differs from the parent. The empty inflateLayout above skips the
     * plus/minus lookups. So this layout needs the slider, bubble and all-in ids that initViews
     * reads, but not RaisePlusButton or RaiseMinusButton.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.raise_selector_old;
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //   Data Members                                                         //
    ////////////////////////////////////////////////////////////////////////////
    
    private static String tag2 = "RaiseSelectorViewOld";
}
