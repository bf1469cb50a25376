package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.View;

import com.meldelix.livepokerclassic.R;

/**
 * Explains the bad beat bonus rules; the layout holds the texts. Its OK button closes it the same
 * way as the close button.
 */
public class BadBeatInfoPopupView extends GamePopupView {

    public BadBeatInfoPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        View okButton = findViewById(R.id.GamePopup_Button1);
        if (okButton != null) {
            okButton.setOnClickListener(new GamePopupClickListener(this));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bad_beat_info_popup;
    }
}
