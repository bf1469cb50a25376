/*
 * A reward popup that shows the chips granted and, when its button is pressed, asks the lobby to
 * remove it. setUp must run after initViews has found the views: it stores the lobby weakly,
 * formats the amount into the chips string and wires the button listener.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

public class OfferWallRewardPopupView extends CustomView
{
	private Button rewardButton;
	private TextView messageLabel;
	private TextView rewardAmount;
	/**
	 * Weak, so the popup does not keep the lobby activity from being collected; a cleared
	 * reference or a missing setUp makes the click do nothing.
	 */
	private WeakReference<LobbyActivity> lobbyRef;
	
	public OfferWallRewardPopupView(Context context) 
	{
        super(context);
    }

    public OfferWallRewardPopupView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }
    
	@Override
	protected int getLayoutId() 
	{
		return R.layout.offerwall_reward_popup_view;
	}
	
	@Override
	protected void initViews() 
	{
		super.initViews();
		
		rewardButton = (Button)this.findViewById(R.id.OfferWallPopup_Button);
		messageLabel = (TextView)this.findViewById(R.id.OfferWallPopup_MessageLabel_One);
		rewardAmount = (TextView)this.findViewById(R.id.OfferWallPopup_RewardAmount);
	}
	
	final void onRewardClicked() {
		if (lobbyRef != null && lobbyRef.get() != null) {
			LobbyActivity activity = lobbyRef.get();
			activity.removeOfferWallRewardPopup();
		}
	}

	/**
	 * Removes this popup from the lobby it was set up for.
	 */
	final void close() {
		// Shares the click path, so it does nothing before setUp either.
		onRewardClicked();
	}
	
	public void setUp(Activity activity, long pUserRewardAmount)
	{
		// The cast throws ClassCastException for any activity that is not a LobbyActivity.
		lobbyRef = new WeakReference<LobbyActivity>((LobbyActivity)activity);
		rewardAmount.setText(getResources().getString(R.string.OfferWallPopup_Chips,  PokerUtil.formatWholeNumberUs(pUserRewardAmount)));
		rewardButton.setOnClickListener(new OfferWallPopupClickListener(this));
	}
}
