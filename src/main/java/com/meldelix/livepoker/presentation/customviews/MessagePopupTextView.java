/*
 * Text-only popup: once the base layout is inflated, the button frame is set to GONE so it takes
 * no space, and setText fills the body.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.meldelix.livepokerclassic.R;

public class MessagePopupTextView extends MessagePopupBaseView {
    
    public MessagePopupTextView(Context context) {
        super(context);
        initViews(context);
    }
    
    public MessagePopupTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    
    private void initViews(Context context) {
        findViewById(R.id.message_popup_buttonFrame).setVisibility(GONE);
    }
    
    public void setText(String text) {
        setBody(text);
    }
}
