/*
 * Button styled as a chat bubble. It fades a message in, then hides itself after a delay by
 * posting itself as the Runnable that run() handles.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

public class ChatBubbleView extends Button implements Runnable
{

    private static String TAG = "ChatBubbleView";
    /**
     * Display time in milliseconds used by show().
     */
    private static int    defaultDuration = 4000;

    public ChatBubbleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        setTextColor(Color.BLACK);

    }

    public void show(String message)
    {
        showFor(message, defaultDuration);
    }

    public void showFor(String message, int timeInMs)
    {
        showWithListener(message, timeInMs, null);
    }

    public void showWithListener(String message, int timeInMs, OnClickListener onclickListener)
    {
        // The sound plays even when the message is empty and nothing is shown.
        SoundManager.playOnce(getContext(), R.raw.chat_text_appear);

        if (message == null || message.length() == 0)
        {
            return;
        }
        setText(message);
        this.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(200);
        startAnimation(alphaAnimation);

        // Removing the pending hide first restarts the timer, so a new message stays up for its
        // full time instead of vanishing on the previous message's timeout.
        this.removeCallbacks(this);
        this.postDelayed(this, timeInMs);
        this.setOnClickListener(onclickListener);

        AppLog.logVerbose(TAG, "Displaying chat bubble: " + message);
    }

    @Override
    public void run()
    {
        this.setVisibility(View.GONE);
        // The click listener is dropped on hide, so a hidden bubble keeps no handler from its last
        // message.
        this.setOnClickListener(null);
    }
}
