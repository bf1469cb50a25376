/*
 * Native in-game popup with a header, message, one action button, a close button and an image. Its
 * child views are looked up in initViews() from the layout that getLayoutId() names, and the
 * action button, message label and image are then exposed to callers for configuration.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

/**
 * <code>GameDpPopupView</code> defines the generic popup for native popups in a game.
 *
 */
public class GameDpPopupView extends CustomView
{
	private TextView popupLabel;

	private TextView messageLabel;
	
	private Button actionButton;
	
	private ImageButton closeButton;
	
	private ImageView girlImage;
	
    public GameDpPopupView(Context context) 
    {
        super(context);
    }

    public GameDpPopupView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }
    
	@Override
	protected int getLayoutId() 
	{
		return R.layout.game_dp_popup_view;
	}
	
    @Override
    protected void initViews()
    {
    	super.initViews();
    	
    	// These ids must exist in game_dp_popup_view or the casts and later calls fail.
    	this.messageLabel = (TextView)this.findViewById(R.id.GamePopup_MessageLabel);
    	this.actionButton = (Button) this.findViewById(R.id.GamePopup_Button1);
    	this.popupLabel = (TextView)this.findViewById(R.id.GamePopup_PopupLabel);
    	this.closeButton = (ImageButton)this.findViewById(R.id.closeButton);
    	this.girlImage = (ImageView)this.findViewById(R.id.GamePopup_GirlImage);
    	
    	// The same font file is loaded three times, once for each text element.
    	this.messageLabel.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
    	this.popupLabel.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
    	this.actionButton.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
    	
    }
	
	/**
	 * Returns the close button so a caller can attach its own dismiss handling.
	 */
	public View inflateLayout() 	
	{
		return this.closeButton;
	}	
	
    /**
     * Sets the image shown in the popup's image view; only valid after initViews() has run.
     */
    public void setImageResource(int resourceId)
    {
    	girlImage.setImageResource(resourceId);
    }
    
    public Button getActionButton()
    {
    	return actionButton;
    }
    
    public TextView getMessageLabel()
    {
    	return messageLabel;
    }
    
    
    
}
