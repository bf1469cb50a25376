/*
 * Generic native popup with an optional header, message and up to two buttons, each hidden until
 * given text. initViews() finds the views, wires each button to its click listener class and hides
 * everything; the setters then show only parts given non-empty text. Click listeners call
 * onLeftClick or onRightClick, which forward to the stored GamePopupAction, if any, passing this
 * popup.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

/**
 * <code>GenericPopupView</code> defines the generic popup for native popups in a game.
 *
 */
public class GenericPopupView extends GamePopupView
{
	private String tag = "GenericPopupView";
	private TextView popupLabel;

	private TextView messageLabel;
	
	private FrameButton button1;

	private FrameButton button2;
	
	/**
	 * Callbacks for the two buttons; null means a click does nothing.
	 */
	private GamePopupAction leftAction;
	
	private GamePopupAction rightAction;
	
    public GenericPopupView(Context context) 
    {
        super(context);
    }

    public GenericPopupView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }
    
    /**
     * Null or empty text hides the header with GONE, so it takes no space.
     */
    public void setHeader(String text)
    {
    	setButtonText(this.popupLabel, text);
    }
    
    public void setMessage(String text)
    {
    	setButtonText(this.messageLabel, text);
    }
    
    /**
     * Stores the action and shows or hides the first button; passing empty text hides the button
     * but still stores the action.
     */
    public void setLeftButton(String text, GamePopupAction leftAction)
    {
    	this.leftAction = leftAction;
    	setButtonText(this.button1, text);
    }

    public void setRightButton(String text, GamePopupAction rightAction)
    {
    	this.rightAction = rightAction;
    	setButtonText(this.button2, text);
    }
    
    /**
     * Shows the button with the given text, or hides it when the text is empty.
     */
    private static void setButtonText(final FrameButton button, final String text)
    {
    	// Both overloads treat null and "" alike: the text is cleared and the element hidden with
    	// GONE rather than INVISIBLE, so the layout closes up around it.
    	if(text != null && !text.equals(""))
    	{
    		button.setText(text);
    		button.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		button.setText("");
    		button.setVisibility(View.GONE);
    	}			
    }
    
    /**
     * Shows the label with the given text, or hides it when the text is empty.
     */
    private static void setButtonText(final TextView label, final String text)
    {
    	if(text != null && !text.equals(""))
    	{
    		label.setText(text);
    		label.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		label.setText("");
    		label.setVisibility(View.GONE);
    	}			
    }  
    
    /**
     * Invoked through the first button's listener; the action receives this popup.
     */
    public void onLeftClick(View view)
    {
		if (this.leftAction != null){
			this.leftAction.onAction(this);
		}
    }
    
    public void onRightClick(View view)
    {
		if (this.rightAction != null){
			this.rightAction.onAction(this);
		}
    }
    
    /**
     * Index 0 restyles the first button; any other index, including negative ones, restyles the
     * second.
     */
    public void resetButton(int index)
    {
    	switch(index){
    		case 0:
        	    this.button1.applyCurrencyStyle();
    			break;
    		default:
    			this.button2.applyCurrencyStyle();
    			break;
    	}

    }

    @Override
    protected void initViews()
    {
    	super.initViews();
    	
    	this.popupLabel = (TextView)this.findViewById(R.id.GamePopup_PopupLabel);

    	this.messageLabel = (TextView)this.findViewById(R.id.GamePopup_MessageLabel);
    	
    	this.button1 = (FrameButton) this.findViewById(R.id.GamePopup_Button1);
    	
    	this.button2 = (FrameButton) this.findViewById(R.id.GamePopup_Button2);
    	
    	// Each button gets its own listener class, which must call onLeftClick and onRightClick
    	// respectively.
    	this.button1.setOnClickListener(new GenericPopupClickListener(this));
    	this.button2.setOnClickListener(new GenericPopupSecondaryClickListener(this));
    	
    	// Everything starts hidden so a popup shows only the parts its setters fill in.
    	popupLabel.setVisibility(View.GONE);
    	messageLabel.setVisibility(View.GONE);
    	button1.setVisibility(View.GONE);
    	button2.setVisibility(View.GONE);
    }    
	
	@Override
	protected int getLayoutId() 
	{
		return R.layout.game_popup_view;
	}
}
