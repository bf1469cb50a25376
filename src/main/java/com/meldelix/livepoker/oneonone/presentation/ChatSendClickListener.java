/*
 * Click handler for the chat view's send button. It plays the button-click sound, writes a debug
 * log line, then asks the table activity to send the pending chat message.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

class ChatSendClickListener implements View.OnClickListener {
	final OOOTableActivity tableActivity;

	ChatSendClickListener(OOOTableActivity activity) {
		tableActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// Play the sound
		SoundManager.playOnce(tableActivity.getApplication(), R.raw.button_click);
		AppLog.logDebug("OOOTableActivity", "Sending Chat message from ChatView Button");
		tableActivity.sendChatMessage();
	}
}
