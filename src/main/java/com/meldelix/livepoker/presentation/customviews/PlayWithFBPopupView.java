/*
 * A prompt to connect Facebook, opened from a feature recorded in origin. The constructor taking
 * an origin logs a view event and the cancel button logs a click event, both labelled by
 * getTrackingKey. Confirm, cancel and close go to the listener when one is set, and for some
 * origins confirm and close report a dismissal instead.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;

import com.meldelix.livepoker.presentation.customviews.listeners.PlayWithFBPopupViewListener;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

public class PlayWithFBPopupView extends CustomView
{
	public PlayWithFBPopupView(Context context)
	{
        super(context);
    }

	/**
	 * Of the three constructors, this one alone sets origin and logs a view; the others leave
	 * origin null, so no tracking label and no event.
	 */
	public PlayWithFBPopupView(Context context, FbPopupFeatureOrigin featureOrigin)
	{
        super(context);

        origin = featureOrigin;

        trackView();
    }

	public PlayWithFBPopupView(Context context, AttributeSet attrs)
	{
        super(context, attrs);
    }

	protected FbPopupFeatureOrigin origin;
	protected PlayWithFBPopupViewListener listener;

	public void setListener(PlayWithFBPopupViewListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.play_with_fb_popup;
	}

	/**
	 * Private, so a subclass's own trackView runs in addition to this one rather than replacing
	 * it.
	 */
	private void trackView()
	{
		String featureOrigin = getTrackingKey();

		if (featureOrigin != null)
		{
			ZTracker.getInstance().trackEvent("fb_prompt", "1", featureOrigin, "view", null, null, null, null, "count");
		}
	}

	protected void trackClick()
	{
		String featureOrigin = getTrackingKey();

		if (featureOrigin != null)
		{
			ZTracker.getInstance().trackEvent("fb_prompt", "1", featureOrigin, "clicked", null, null, null, null, "count");
		}
	}

	/**
	 * PLAY_NOW, TOURNAMENT, NONE and null give null, which suppresses tracking. Example: SHOOT_OUT
	 * yields "shoot_outs", so a view sends fb_prompt, 1, shoot_outs, view.
	 */
	private String getTrackingKey()
	{
		String featureOrigin = null;

		if (origin != null)
		{
			switch (origin)
			{
				case HOLDEM_TABLES:
					featureOrigin = "holdem_tables";
					break;

				case FB_LOGIN:
					featureOrigin = "fb_login";
					break;

				case GET_CHIPS:
					featureOrigin = "get_chips";
					break;

				case GIFTS:
					featureOrigin = "gifts";
					break;

				case SEND_CHIPS:
					featureOrigin = "send_chips";
					break;

				case LEADERBOARD:
					featureOrigin = "leaderboard";
					break;

				case INVITE:
					featureOrigin = "invite";
					break;
					
				case CHIP_LIMIT:
					featureOrigin = "chip_limit";
					break;

				case SHOOT_OUT:
					featureOrigin = "shoot_outs";
					break;

				default:
					break;
			}
		}

		return featureOrigin;
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		
		Button buttonCancel = (Button)this.findViewById(R.id.playWithFBPopup_buttonCancel);
		buttonCancel.setOnClickListener(new CancelClickListener(this));

		Button buttonConfirm = (Button)this.findViewById(R.id.playWithFBPopup_buttonConfirm);
		buttonConfirm.setOnClickListener(new ConfirmClickListener(this));

		ImageButton closeButton = (ImageButton)findViewById(R.id.playWithFBPopup_closeButton);
		closeButton.setOnClickListener(new CloseClickListener(this));
	}
	
	public void onConfirmClicked()
	{
		if (listener != null)
		{
			// PLAY_NOW and TOURNAMENT report a dismissal with the origin; any other origin, null
			// included, asks to connect. No click is tracked here.
			if (origin == FbPopupFeatureOrigin.PLAY_NOW || origin == FbPopupFeatureOrigin.TOURNAMENT)
				listener.onFbPopupDismissed(origin);
			else
				listener.onFacebookConnectClicked();
		}
		
	}
	
	public void onCancelClicked()
	{
		trackClick();
		
		if (listener != null)
		{
			listener.onCancelClicked();
		}
	}
	
	public void onCloseClicked()
	{
		if (listener != null)
		{
			// Close treats PLAY_NOW and HOLDEM_TABLES as dismissals, a different set from the one
			// confirm uses.
			if (origin == FbPopupFeatureOrigin.PLAY_NOW || origin == FbPopupFeatureOrigin.HOLDEM_TABLES)
				listener.onFbPopupDismissed(origin);
			else
				listener.onCloseClicked();
		}
	}

	// Where the popup was opened from; used for tracking
	public enum FbPopupFeatureOrigin
	{
		HOLDEM_TABLES,
		FB_LOGIN,
		GET_CHIPS,
		GIFTS,
		SEND_CHIPS,
		LEADERBOARD,
		INVITE,
		CHIP_LIMIT,
		PLAY_NOW,
		TOURNAMENT,
		SHOOT_OUT,
		NONE
	}
}
