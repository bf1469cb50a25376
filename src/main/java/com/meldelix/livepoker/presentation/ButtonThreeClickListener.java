/*
 * Click handler that plays the button click sound through the application context and then calls
 * the activity's onCheckCallPressed.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepokerclassic.R;

class ButtonThreeClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    ButtonThreeClickListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundManager.playOnce(activity.getApplication(), R.raw.button_click);
        activity.onCheckCallPressed();
    }
}
