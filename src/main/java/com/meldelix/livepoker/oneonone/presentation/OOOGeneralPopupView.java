/*
 * A reusable popup showing a message with left, right and close buttons taken from the general
 * popup layout. The fields are package-private and set only in initViews. Code in the same package
 * must therefore wait for initViews before setting their text, visibility or click listeners.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.customviews.CustomView;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

public class OOOGeneralPopupView extends CustomView {
    TextView  messageView;
    View leftButton;
    View rightButton;
    ImageButton closeButton;

    public OOOGeneralPopupView(Context context) {
        super(context);
    }

    public OOOGeneralPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ooo_general_popup;
    }

    @Override
    protected void initViews() {
        super.initViews();
        messageView = (TextView) findViewById(R.id.ooo_message);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
        closeButton = (ImageButton) findViewById(R.id.closeButton);
        // Only the message gets the custom font. The buttons keep their layout styling.
        messageView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
    }
}
