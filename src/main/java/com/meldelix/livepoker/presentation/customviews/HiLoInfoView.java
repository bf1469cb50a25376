/*
 * A Hi-Lo help panel whose got-it button gets a click listener holding this view. dismiss
 * re-enables the activity's buttons and removes the panel from the layout.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meldelix.livepoker.presentation.HiLoGameActivity;
import com.meldelix.livepokerclassic.R;

public class HiLoInfoView
    extends CustomView {

    private HiLoGameActivity activity;
    private View gotItButton;
    String message;

    public HiLoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiLoInfoView(Context context, String message, HiLoGameActivity activity) {
        super(context);
        this.message = message;
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hilo_info_view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        gotItButton = findViewById(R.id.HiloButton_GotIt);
        gotItButton.setOnClickListener(new HiLoInfoHelpClickListener(this));
    }

    protected void dismiss() {
        // Only the three-argument constructor sets activity, so dismiss needs a view built through
        // that constructor.
        activity.setButtonsEnabled(true);
        setVisibility(GONE);
    }

}
