/*
 * A popup whose action button asks the lobby to open the offer wall with "rtl" and whose close
 * button asks the lobby to remove it. The close listener is wired in initViews but the action
 * listener only in setUp, so the action button does nothing until setUp runs.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;

import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

public class OfferWallRtlPopupView extends CustomView
{
	private Button rtlButton;
	private ImageButton closeButton;
	/**
	 * Package-visible and weak; null until setUp, so closing before setUp does nothing.
	 */
	WeakReference<LobbyActivity> lobbyRef;
	
	public OfferWallRtlPopupView(Context context) 
	{
        super(context);
    }

    public OfferWallRtlPopupView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }

	@Override
	protected int getLayoutId() 
	{
		return R.layout.offerwall_rtl_popup_view;
	}
	
	final void onRtlActionClicked() {
		if (lobbyRef != null && lobbyRef.get() != null) {
			LobbyActivity activity = lobbyRef.get();
			// Opens the offer wall without removing this popup.
			activity.openOfferWall("rtl");
		}
	}

	/**
	 * Removes this popup from the lobby it was set up for.
	 */
	final void close() {
		if (lobbyRef != null && lobbyRef.get() != null) {
			lobbyRef.get().removeOfferWallRtlPopup();
		}
	}
	
	@Override
	protected void initViews() 
	{
		super.initViews();
		
		rtlButton = (Button)this.findViewById(R.id.OfferWall_Rtl_Button);
		
		closeButton = (ImageButton)findViewById(R.id.OfferWall_Rtl_closeButton);
		closeButton.setOnClickListener(new RtlCloseClickListener(this));
	}
	
	public void setUp(Activity activity)
	{
		lobbyRef = new WeakReference<LobbyActivity>((LobbyActivity)activity);
		rtlButton.setOnClickListener(new RtlActionClickListener(this));
	}
}
