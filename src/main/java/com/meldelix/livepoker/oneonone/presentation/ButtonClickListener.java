/*
 * Handles clicks on a table-screen button: each click plays the button_click sound once through
 * SoundManager, using the activity's application, and then asks the activity to close its chat
 * frame.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepokerclassic.R;

class ButtonClickListener implements View.OnClickListener {
    final OOOTableActivity activity;

    ButtonClickListener(OOOTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignore) {
        SoundManager.playOnce(activity.getApplication(), R.raw.button_click);
        activity.closeChatFrame();
    }
}
