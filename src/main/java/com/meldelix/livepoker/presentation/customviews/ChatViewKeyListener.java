/*
 * Makes the Enter and D-pad centre keys act as the chat send button.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.KeyEvent;
import android.view.View;

class ChatViewKeyListener implements View.OnKeyListener
{
	final ChatView chatView;

	ChatViewKeyListener(ChatView chatView)
	{
		this.chatView = chatView;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				// The click fires on key down only, but true is returned for the up event too, so
				// both halves of the key press are consumed.
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					chatView.sendButton.performClick();
				return true;
		}
		return false;
	}
}
