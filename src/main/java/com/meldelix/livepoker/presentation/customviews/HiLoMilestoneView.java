/*
 * A milestone popup in the Hi-Lo game that offers to continue or cash out. initViews binds the
 * body text and both buttons, each with a listener holding this view. The constructor then formats
 * the texts from the given value and pot and keeps the milestone number and the listener.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldelix.livepoker.listeners.HiLoMilestoneListener;
import com.meldelix.livepokerclassic.R;

public class HiLoMilestoneView
    extends CustomView {

    private TextView bodyText;
    private FrameButton continueButton;
    HiLoMilestoneListener listener;
    long milestoneValue;

    public HiLoMilestoneView(Context context, String value, String pot, long milestone,
                             HiLoMilestoneListener listener) {
        super(context);
        this.listener = listener;
        // bodyText and continueButton must already be bound by initViews during super(context).
        // The body is formatted with both value and pot, and the continue label with the pot
        // alone.
        bodyText.setText(getResources().getString(R.string.HiLoGame_Milestone_Body, value, pot));
        continueButton.setText(getResources().getString(R.string.HiLoGame_Milestone_ContinueButton, pot));
        this.milestoneValue = milestone;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hilo_milestone_popup;
    }

    @Override
    protected void initViews() {
        super.initViews();
        bodyText = (TextView) findViewById(R.id.hilo_milestone_bodytext);
        continueButton = (FrameButton) findViewById(R.id.hilo_milestone_button_continue);
        continueButton.setOnClickListener(new HiLoMilestoneContinueListener(this));
        View cashoutButton = findViewById(R.id.hilo_milestone_button_cashout);
        cashoutButton.setOnClickListener(new HiLoMilestoneWalkAwayListener(this));
    }
}
