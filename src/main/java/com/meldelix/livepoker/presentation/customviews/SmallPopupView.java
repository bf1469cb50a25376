/*
 * Popup variant of GamePopupView with an optional header and message. initViews hides both labels,
 * and setHeader and setMessage hand their text and label to the inherited setTextOrHide.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

public class SmallPopupView extends GamePopupView {
    TextView headerLabel;
    TextView messageLabel;

    public SmallPopupView(final Context context) {
        super(context);
    }

    public SmallPopupView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        headerLabel = (TextView) findViewById(R.id.GamePopup_HeaderLabel);
        messageLabel = (TextView) findViewById(R.id.GamePopup_MessageLabel);
        // Both labels start hidden, so a popup whose setters are never called shows neither.
        headerLabel.setVisibility(GONE);
        messageLabel.setVisibility(GONE);
    }

    public void setHeader(String header) {
        setTextOrHide(headerLabel, header);
    }

    public void setMessage(String message) {
        setTextOrHide(messageLabel, message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.small_popup_view;
    }

}
