/*
 * Shows a rating prompt with a message, a close button and yes/no buttons, and forwards taps to an
 * optional RatingPopupViewListener. initViews gives this view to separate click-listener objects
 * for the three buttons. onCloseClicked, onYesClicked and onNoClicked do nothing while no listener
 * is set. setText writes to the label found in initViews, so it must run after initViews.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.customviews.listeners.RatingPopupViewListener;
import com.meldelix.livepokerclassic.R;

public class RatingPopupView extends CustomView {

    private TextView messageLabel;
    private RatingPopupViewListener listener;
    
	public RatingPopupView(Context context) {
		super(context);
	}

	public RatingPopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    // The layout resource Id must be defined to return this layout.
    protected int getLayoutId() {
        return R.layout.rating_popup_view;
    }
	
	@Override
	protected void initViews() {
	    super.initViews();
	    messageLabel = (TextView)findViewById(R.id.Rating_MessageLabel);
	    ImageButton close = (ImageButton) findViewById(R.id.RatingPopup_closeButton);
	    close.setOnClickListener(new RatingPopupDismissListener(this));
	    // One variable holds the Yes button first and is then reused for the No button.
	    Button cancel = (Button) findViewById(R.id.RatingPopup_YesButton);
	    cancel.setOnClickListener(new RatingPopupFirstClickListener(this));
	    cancel = (Button) findViewById(R.id.RatingPopup_NoButton);
	    cancel.setOnClickListener(new RatingPopupSecondClickListener(this));
	}
	
	public void setText(boolean isIncTest){
	    // isIncTest true picks the incentivized body text, false the plain one.
	    CharSequence string = isIncTest? getResources().getText(R.string.RatingPopup_BodyText_incentivized) : getResources().getText(R.string.RatingPopup_BodyText);
	    messageLabel.setText(string);
	}
	
	public void setListener(RatingPopupViewListener l) {
	    listener = l;
	}
	
	public void onCloseClicked() {
	    if (listener != null)
	        listener.onClosed();
	}
	
    public void onYesClicked() {
        if (listener != null)
            listener.onYesClicked();
    }

    public void onNoClicked() {
        if (listener != null)
            listener.onNoClicked();
    }

}
