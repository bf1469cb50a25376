/*
 * Callers give each button its text and action after initViews has found the two buttons. Each
 * public click method runs the action stored by the matching setter, passing this popup to it.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

/**
 * Asks whether the bad beat welcome should keep showing. The left button is the "never show"
 * choice and the right button keeps it; each runs the action given with its text.
 */
public class BadBeatNeverShowPopupView extends GamePopupView {

    private TextView neverShowButton;
    private TextView keepButton;
    /**
     * Both actions stay null until the setters run, and a click before then does nothing.
     */
    private GamePopupAction neverShowAction;
    private GamePopupAction keepAction;

    public BadBeatNeverShowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The buttons are cast to TextView because the setters put text on them.
        neverShowButton = (TextView) findViewById(R.id.GamePopup_Button1);
        keepButton = (TextView) findViewById(R.id.GamePopup_Button2);
        neverShowButton.setOnClickListener(new NeverShowButtonClickListener(this));
        keepButton.setOnClickListener(new BadBeatNeverShowClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bad_beat_never_show_popup;
    }

    /**
     * The button field is only assigned in initViews, so the text reaches the button only once
     * that has run.
     */
    public void setLeftButton(String text, GamePopupAction action) {
        neverShowAction = action;
        setTextOrHide(neverShowButton, text);
    }

    public void setRightButton(String text, GamePopupAction action) {
        keepAction = action;
        setTextOrHide(keepButton, text);
    }

    public void onNeverShowClicked(View view) {
        if (neverShowAction != null) {
            neverShowAction.onAction(this);
        }
    }

    /**
     * The view argument is not read; only the stored keep action decides what happens.
     */
    public void onButtonClick(View view) {
        if (keepAction != null) {
            keepAction.onAction(this);
        }
    }
}
