package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.listeners.HSMInfoPopupListener;
import com.meldelix.livepokerclassic.R;

/**
 * This class extends CustomView to create a new GUI element and defines the views behavior.
 * 
 */
public class HSMInfoPopupView extends CustomView
{
	HSMInfoPopupListener listener;
    
    /**
     * The listener is set only by the constructors that take one, or later through setListener.
     * Otherwise it stays null.
     */
    public HSMInfoPopupView(Context context, HSMInfoPopupListener listener) 
    {
        super(context);
        this.listener = listener;
    }
    
	public HSMInfoPopupView(Context context) 
	{
		super(context);
	}
	
	public HSMInfoPopupView(Context context, AttributeSet attrs, HSMInfoPopupListener listener) 
	{
		super(context, attrs);
		this.listener = listener;
	}

	public HSMInfoPopupView(Context context, AttributeSet attrs) 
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
		return R.layout.hsm_info_popup_view;
	}
	
    public void setListener(HSMInfoPopupListener listener)
    {
        this.listener = listener;
    }
	
    @Override
    protected void initViews()
    {
    	super.initViews();
    	
    	ImageButton closeButton = (ImageButton) findViewById(R.id.HSMInfoPopup_closeButton);
        // Both click listeners are built around this view, and recycle() detaches them.
        closeButton.setOnClickListener(new HSMInfoPopupClickListener(this));
        
        Button OkButton = (Button) findViewById(R.id.HSMInfoPopup_Ok);
        OkButton.setOnClickListener(new HSMInfoPopupAltClickListener(this));
        
        //Set text
        int highStakesLimit = 10;
        if(Device.getInstance().getPokerService() != null) //The service may not be available
        {
        	if(ExperimentManager.getInstance().getHighStakesLimit() > 0)
        	{
        		highStakesLimit = ExperimentManager.getInstance().getHighStakesLimit();
        	}
        }
		// Falls back to a limit of 10 when there is no poker service or no limit is set.
		TextView HSMInfoPopupText = (TextView) this.findViewById(R.id.HSMInfoPopup_Text);
		HSMInfoPopupText.setText(LivePokerApplication.getContext().getString(R.string.HSMInfoPopup_Text_1, highStakesLimit));        
    }	
    
    /**
     * Called when the view no longer needs to be used, allowing it to null out
     * any unnecessary listeners to avoid retain cycles.
     */
    @Override
    public void recycle()
    {
    	// findViewById may return null, so each button is checked before its listener is cleared.
    	// This lets recycle() be called again without failing.
    	if((ImageButton) this.findViewById(R.id.HSMInfoPopup_closeButton) != null)
    	{	
    		((ImageButton) this.findViewById(R.id.HSMInfoPopup_closeButton)).setOnClickListener(null);
    	}
    	
    	if((Button) this.findViewById(R.id.HSMInfoPopup_Ok) != null)
    	{
    		((Button) this.findViewById(R.id.HSMInfoPopup_Ok)).setOnClickListener(null);
    	}
        
        // The listeners are detached first, and then the views under the root are released.
        this.releaseViews(this.findViewById(R.id.hsm_info_popup_view_root));   
    }
}
