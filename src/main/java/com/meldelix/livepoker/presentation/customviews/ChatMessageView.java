/*
 * TextView for one chat line whose colour and style follow its message type: dealer messages are
 * gray italic and player messages are white and normal.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

public class ChatMessageView extends TextView
{

    public enum ChatMessageType
    {
        DEALER_MESSAGE,
        PLAYER_MESSAGE
    }

    private ChatMessageType messageType;

    public ChatMessageType getMessageType()
    {
        return messageType;
    }

    public void setMessageType(ChatMessageType messageType)
    {

        this.messageType = messageType;
        if (messageType == ChatMessageType.DEALER_MESSAGE)
        {
            setTextColor(getResources().getColor(R.color.gray));
            setTypeface(getTypeface(), Typeface.ITALIC);

        }
        else
        {
            setTextColor(getResources().getColor(android.R.color.white));
            // Creating a NORMAL typeface turns italic off when a view set up for a dealer message
            // is switched to a player message.
            setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
        }
    }

    public ChatMessageView(Context context)
    {
        super(context);
    }
}
