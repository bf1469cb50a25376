/*
 * Handles the chat view's send button. It plays the click sound, writes a debug line under the
 * activity's log tag, and asks the activity to send the current chat message.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

class ChatSendListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    ChatSendListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundManager.playOnce(activity.getApplication(), R.raw.button_click);
        AppLog.logDebug("LivePokerGameActivity", "Sending Chat message from ChatView Button");
        activity.sendChatMessage();
    }
}
