package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.listeners.HSMPopupViewListener;
import com.meldelix.livepokerclassic.R;

/**
 * <code>HSMPopupView</code> defines the dialogue for HighStakes Mode.
 *
 */
public class HSMPopupView extends CustomView
{
	private TextView titleLabel;

	private TextView bodyLabel;

	private View yesButton;
	
	private View helpButton;
	
	private HSMPopupViewListener listener;
	
	private HSMPopupType type;
	
    /**
     * Constructor
     * @param context
     */
    public HSMPopupView(Context context) 
    {
        super(context);
    }
    
	/**
	 * Constructor
	 * @param context 
	 * @param attrs
	 */
	public HSMPopupView(Context context, AttributeSet attrs) 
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
		return R.layout.hsm_popup_view;
	}
	
	/**
	 * Initialize UI elements contained inside this view.
	 */
    @Override
    protected void initViews()
    {
    	super.initViews();
    	
    	//Get Yes button
    	this.yesButton = this.findViewById(R.id.HSM_Button_Yes);
    	// The Yes and Help listeners are built around this view. recycle() clears them to break
    	// that reference.
    	this.yesButton.setOnClickListener(new HSMPopupFirstClickListener(this));
    	
    	//Get Help button
    	this.helpButton = this.findViewById(R.id.HSM_Button_Help);
    	this.helpButton.setOnClickListener(new HSMPopupSecondClickListener(this));
    	
    	this.titleLabel = (TextView)this.findViewById(R.id.HSM_Title);
    	this.bodyLabel = (TextView)this.findViewById(R.id.HSM_Body);
    }
	
	/**
	 * Returns the type of popup this is.
	 */
	public HSMPopupType inflateLayout()
	{
		// Returns null until setType has been called.
		return this.type;
	}
	
    public void setType(HSMPopupType type)
    {
    	this.type = type;
    	
    	// A null type throws NullPointerException on the enum switch. With only two types, the
    	// default branch is never taken.
    	switch(type)
    	{
    		case TRIAL:
    	    	this.titleLabel.setText(R.string.HSM_Trial_Title);
    	    	this.bodyLabel.setText(R.string.HSM_Trial_Body);
    	    	
    	    	//No help on trial variant
    	    	this.helpButton.setVisibility(View.INVISIBLE);
    	    	// The trial variant hides Help with INVISIBLE, so the button keeps its space in
    	    	// the layout.
    	    	break;
    		case STANDARD:
    	    	this.titleLabel.setText(R.string.HSM_Standard_Title);
    	    	
    	    	// Falls back to a limit of 10 when there is no poker service or no limit is set.
    	    	int highStakesLimit = 10;
    	        if(Device.getInstance().getPokerService() != null) //The service may not be available
    	        {
    	        	if(ExperimentManager.getInstance().getHighStakesLimit() > 0)
    	        	{
    	        		highStakesLimit = ExperimentManager.getInstance().getHighStakesLimit();
    	        	}
    	        }
    	    	
    	    	this.bodyLabel.setText(LivePokerApplication.getContext().getString(R.string.HSM_Standard_Body, highStakesLimit));
    	    	
    	    	//Help is shown on standard variant
    	    	this.helpButton.setVisibility(View.VISIBLE);
        		break;
    		default:
    			break;
    	}
    }
    
    /**
     * Called when the view no longer needs to be used, allowing it to null out
     * any unnecessary listeners to avoid retain cycles.
     */
    @Override
    public void recycle()
    {
    	// These fields are null if initViews never ran, so each is checked before clearing.
    	if(this.yesButton != null)
    	{
    		this.yesButton.setOnClickListener(null);
    	}
    	
    	if(this.helpButton != null)
    	{
    		this.helpButton.setOnClickListener(null);
    	}
        
        this.releaseViews(this.findViewById(R.id.hsm_popup_view_root));   
    }   
    
    /**
     * Listener setter.
     * 
     * @param listener
     */
    public void setListener(HSMPopupViewListener listener)
    {
    	this.listener = listener;
    }
    
    /**
     * Called when the user clicks yes.
     */
	public void onYesClicked() 
	{
		// When no listener is set, the click is ignored.
		if(this.listener != null)
		{
			this.listener.onAccept();
		}
	}
	
    /**
     * Called when the user clicks help.
     */
	public void onHelpClicked() 
	{
		if(this.listener != null)
		{
			this.listener.onLearnMore();
		}
	}    
	
	/**
	 * Type definitions for HSMPopupView.
	 *
	 */
	public enum HSMPopupType
	{
		STANDARD,
		TRIAL
	}
}
