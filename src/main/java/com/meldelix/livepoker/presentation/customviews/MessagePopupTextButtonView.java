/*
 * Popup with a text body and one action button: the base constructor inflates the shared layout,
 * then this class attaches a click listener to the button. setText fills the base body, and
 * setButtonText changes the label.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

public class MessagePopupTextButtonView extends MessagePopupBaseView {
    MessagePopupTextButtonView.ButtonListener buttonListener;
    
    public MessagePopupTextButtonView(Context context) {
        super(context);
        initViews(context);
    }
    
    public MessagePopupTextButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    
    /**
     * Runs after the base class has inflated message_popup_view, so the button lookup finds a
     * view.
     */
    private void initViews(Context context) {
        findViewById(R.id.message_popup_button).setOnClickListener(new MessagePopupButtonClickListener(this));
    }
    
    public void setText(String text) {
        setBody(text);
    }
    
    public void setButtonText(String text) {
        TextView buttonTextView = (TextView) findViewById(R.id.message_popup_buttonText);
        buttonTextView.setText(text);
    }

    public void setButtonListener(MessagePopupTextButtonView.ButtonListener listener) {
        buttonListener = listener;
    }

public interface ButtonListener {
    void onButtonClicked();
}
}
