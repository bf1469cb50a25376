package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

/**
 * Custom android view which displays a numeric counter badge in the lobby.
 * 
 */
public class LobbyBadgeCounterView extends CustomView {
    TextView counterText;
    
    /**
     * Constructor that takes only the context since we are not inflating the layout
     * from XML.
     * 
     * @param context
     */
    public LobbyBadgeCounterView(Context context) {
        super(context);
    }
    
    /**
     * Constructor that takes the context and the associated XML to set the layout up.
     * 
     * @param context
     * @param attrs
     */
    public LobbyBadgeCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * @see com.meldelix.livepoker.presentation.customviews.CustomView#initViews()
     */
    @Override
    protected void initViews() {
        super.initViews();
        // This is null if the layout lacks the id. setNumber would then throw, while
        // getCounterText falls back to "0".
        counterText = (TextView)findViewById(R.id.numberBadgeView_txtCounter);
    }
    
    /**
     * @see com.meldelix.livepoker.presentation.customviews.CustomView#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.lobby_badge_number_view;
    }

    /**
     * Set the value of the numeric counter
     * @param number  
     */  
    public void setNumber(int number)
    {
    	// Negative values are shown as they are; for example, -3 shows "-3".
    	counterText.setText(Integer.toString(number));
    }

    /**
     * @return the counter text, or "0" when it is empty
     */
    public String getCounterText() {
        // A null view or empty text both read as "0". Otherwise the text is returned without
        // parsing.
        return (counterText != null && counterText.getText() != null && counterText.getText().length() > 0 ? counterText.getText().toString() : "0");
    }
    
}
