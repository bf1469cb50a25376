/*
 * A popup asking whether to add a home-screen shortcut. initViews binds the message label and
 * gives the close, yes and no buttons each their own listener object holding this view. setText
 * chooses the plain or the incentivized prompt. The notify methods forward yes, no and close to
 * the listener set through setListener.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.customviews.listeners.HomeShortCutPopupViewListener;
import com.meldelix.livepokerclassic.R;

public class HomeShortCutPopupView extends CustomView {


    private TextView messageLabel;

    private HomeShortCutPopupViewListener popupListener = null;

    public HomeShortCutPopupView(Context context) {
        super(context);
    }

    public HomeShortCutPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_shourtcut_popup_view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must be bound before setText is called, since setText writes into this label.
        messageLabel = (TextView) findViewById(R.id.HomeShortCut_MessageLabel);
        ((ImageButton) findViewById(R.id.HomeShortCut_closeButton)).setOnClickListener(
                                                                                      new HomeShortCutOkListener(this));
        ((Button) findViewById(R.id.HomeShortCut_YesButton)).setOnClickListener(
                                                                               new HomeShortCutCloseListener(this));
        ((Button) findViewById(R.id.HomeShortCut_NoButton)).setOnClickListener(
                                                                              new HomeShortCutDismissListener(this));
    }

    /**
     * Passing true shows the incentivized prompt; passing false shows the plain one.
     */
    public void setText(boolean incentivized) {
        messageLabel.setText(getResources().getText(incentivized
                                                    ? R.string.HomeShourtCut_Prompt_Incentivized_Text
                                                    : R.string.HomeShourtCut_Prompt_Text));
    }

    public void setListener(HomeShortCutPopupViewListener listener) {
        this.popupListener = listener;
    }

    /**
     * Each notify method does nothing when no listener is set, so a click that happens before
     * setListener is lost.
     */
    public void notifyYes() {
        if (popupListener != null) {
            popupListener.onYesClicked();
        }
    }

    public void notifyNo() {
        if (popupListener != null) {
            popupListener.onNoClicked();
        }
    }

    public void notifyClose() {
        if (popupListener != null) {
            popupListener.onClosed();
        }
    }

}
