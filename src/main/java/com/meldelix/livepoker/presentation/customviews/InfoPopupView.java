package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.util.LevelTitle;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

/**
 * Popup showing a player's picture, name, chips and level, with add-buddy, gift and close buttons.
 * It takes every tap on its own area, so nothing behind it receives clicks.
 */
public class InfoPopupView extends FrameLayout {

	// Widgets
    private ImageView disableActionButtons;
	/**
	 * As assigned in initViews, these hold the player name, chip count, rank title and rank label
	 * views. The ImageView above holds the player picture.
	 */
	private TextView enableActionButtons, disableAddBuddyButton, disableBuyGiftButton, getBuyGiftButton;
	private Button addBuddyButton;
	private Button buyGiftButton;
	private ImageButton closeButton;
	private AlphaAnimation fadeAnimation;
	
	/** 
     * This constructor will be called instead of InfoPopupView(Context context, AttributeSet attrs)
     * if the object is instantiated programmatically instead of from XML.
     * @param context
     */
    public InfoPopupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.info_popup_view, this, true);
        initViews();
    }
	
	/** 
     * This constructor will be called before anything else when being inflated from XML.
     * @param context
     */
	public InfoPopupView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.info_popup_view, this, true);
		initViews();
	}
	
	/** 
	 * Set the image of the player
	 * @param image
	 */
	public void setPlayerImage(Bitmap image)
	{
		disableActionButtons.setImageBitmap(image);
	}
	
	/** 
	 * Set the name of the player
	 * @param name
	 */
	public void setPlayerName(String name)
	{
		enableActionButtons.setText(name);
	}
	
	/** 
	 * Set the # of chips the player has
	 * @param chips
	 */
	public void setPlayerChips(long chips)
	{
		disableAddBuddyButton.setText(PokerUtil.abbreviateNumberWithUnits(chips));		
	}
	
	/** 
	 * Set the level of the player
	 * @param level
	 */
	public void setPlayerLevel(int level)
	{
		// Levels of zero or below hide both the rank label and the title. INVISIBLE keeps their
		// layout space reserved.
		if (level <= 0) {
			getBuyGiftButton.setVisibility(View.INVISIBLE);
			disableBuyGiftButton.setVisibility(View.INVISIBLE);
		} else {
			getBuyGiftButton.setVisibility(View.VISIBLE);
			disableBuyGiftButton.setVisibility(View.VISIBLE);
			disableBuyGiftButton.setText(LevelTitle.getLevelTitle(level));
		}
	}	
	
	/** 
	 * Disable the add buddy and send gift buttons
	 */
	public void disableButtons()
	{
		disableAddBuddy();
		disableBuyGift();
	}

	/** 
	 * Enable the add buddy and send gift buttons
	 */
	public void enableButtons()
	{
		// Only the add-buddy button is made visible here; the gift button keeps whatever
		// visibility it already had.
		addBuddyButton.setVisibility(View.VISIBLE);
		addBuddyButton.setEnabled(true);
		addBuddyButton.clearAnimation();
		findViewById(R.id.InfoPopupView_AddBuddyFrame).clearAnimation();
		
		buyGiftButton.setEnabled(true);
		buyGiftButton.clearAnimation();
		findViewById(R.id.InfoPopupView_BuyGiftFrame).clearAnimation();
	}
	
	/** 
	 * Disable the add buddy button
	 */
	public void disableAddBuddy()
	{
		addBuddyButton.setEnabled(false);
		// The fade runs on the enclosing frame rather than the button, so the whole frame dims.
		findViewById(R.id.InfoPopupView_AddBuddyFrame).startAnimation(fadeAnimation);
	}	
	
	/** 
	 * Disable the send gift button
	 */
	public void disableBuyGift()
	{
		buyGiftButton.setEnabled(false);
		findViewById(R.id.InfoPopupView_BuyGiftFrame).startAnimation(fadeAnimation);
	}
	
	/** 
	 * Initialize the views from the widget definition file
	 */
	private void initViews()
	{
		disableActionButtons = (ImageView)findViewById(R.id.InfoPopupView_PlayerImage);
		enableActionButtons = (TextView)findViewById(R.id.InfoPopupView_PlayerName);
		disableAddBuddyButton = (TextView)findViewById(R.id.InfoPopupView_PlayerChips);
		disableBuyGiftButton = (TextView)findViewById(R.id.InfoPopupView_PlayerRank);
		getBuyGiftButton = (TextView)findViewById(R.id.InfoPopupView_PlayerRankLabel);
		addBuddyButton = (Button)findViewById(R.id.InfoPopupView_AddBuddyButton);
		buyGiftButton = (Button)findViewById(R.id.InfoPopupView_BuyGiftButton);
		closeButton = (ImageButton)findViewById(R.id.InfoPopupView_CloseButton);
		
		// A zero-length fade with fill-after makes the target snap to half opacity and hold it
		// until its animation is cleared.
		fadeAnimation = new AlphaAnimation(1.0f, 0.5f);
		fadeAnimation.setDuration(0);  
		fadeAnimation.setFillAfter(true);		
		
		// Catch all click events so that users can't click on anything behind this popup
		this.setClickable(true);
		this.setEnabled(true);
	}

	public Button getBuyGiftButton() {
		return buyGiftButton;
	}

	public Button getAddBuddyButton() {
		return addBuddyButton;
	}
	
	public void setCloseClickListener(View.OnClickListener listener)
	{
		closeButton.setOnClickListener(listener);		
		// The same listener also goes on the popup itself, so a tap on its background closes it
		// too. Child buttons keep their own clicks.
		this.setOnClickListener(listener);
	}	
	
	public ImageButton getCloseButton() {
		return closeButton;
	}
	
	/** 
	 * Clear callback references to prevent memory leaks
	 */
    public void clearListeners() {
		if (buyGiftButton != null) {
			buyGiftButton.setOnClickListener(null);
		}
		if (addBuddyButton != null) {
			addBuddyButton.setOnClickListener(null);
		}
		if (closeButton != null) {
			closeButton.setOnClickListener(null);
		}
		
        // Detaching the drawable callbacks stops the background and picture drawables from keeping
        // references to these views.
        FrameLayout mainFrame = (FrameLayout)findViewById(R.id.InfoPopupView_Background);
        if(mainFrame != null && mainFrame.getBackground() != null)
        {
            mainFrame.getBackground().setCallback(null);
        }

		if (disableActionButtons != null && disableActionButtons.getDrawable() != null) {
			disableActionButtons.getDrawable().setCallback(null);
		}
    }	
}
