/*
 * Click handler that plays the button click sound through the application context and then calls
 * the activity's onPreCallAnyPressed.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepokerclassic.R;

class ButtonFourClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    ButtonFourClickListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundManager.playOnce(activity.getApplication(), R.raw.button_click);
        activity.onPreCallAnyPressed();
    }
}
