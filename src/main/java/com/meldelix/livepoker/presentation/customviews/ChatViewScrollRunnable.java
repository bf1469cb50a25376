/*
 * Scrolls the chat history ScrollView to its bottom when run, wrapped as a Runnable so it can be
 * posted.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.widget.ScrollView;

class ChatViewScrollRunnable implements Runnable
{
	final ChatView chatView;
	
	ChatViewScrollRunnable(ChatView chatView)
	{
		this.chatView = chatView;
	}

	@Override
	public void run()
	{
		chatView.historyScroll.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
