/*
 * Chat panel with a scrolling text history and an input field. The history is a single TextView
 * created in code and placed inside the layout's ScrollView. appendMessage adds a line, trims the
 * history to maxMessages lines and posts a scroll to the bottom. The send and cancel buttons are
 * exposed for the caller to wire, and setCancelListener also lets a tap on the panel itself
 * cancel.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

public class ChatView extends LinearLayout
{

    /**
     * Static and public, so one value applies to every ChatView instance.
     */
    static public int maxMessages = 20;

    //Controls
    ScrollView historyScroll;
    private TextView historyText;
    private EditText chatInput;
    private View     cancelButton;
    View sendButton;

    /**
     * Constructor
     *
     * @param context
     *            Context used for application assets
     * @param history
     *            Start the chat window with this chat history.
     */
    public ChatView(Context context, String[] history)
    {
        super(context);
        initChat(history);

    }

    public ChatView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initChat(null);
    }

    public ChatView(Context context)
    {
        super(context);
        initChat(null);
    }

    private void initChat(String[] history)
    {

        LayoutInflater.from(getContext()).inflate(R.layout.chat_view, this, true);
        historyScroll = (ScrollView)findViewById(R.id.ChatView_ChatHistory);
        historyText = new TextView(getContext());

        if (history != null)
        {
            for (String item : history)
            {
                // Each history entry becomes its own line, ending in "\n" like appended messages.
                historyText.setText(historyText.getText() + item + "\n");
            }
        }
        else
        {
            historyText.setText("", TextView.BufferType.SPANNABLE);
        }

        historyText.setTextSize(14);
        historyText.setGravity(Gravity.BOTTOM);
        historyScroll.addView(historyText);
        chatInput = (EditText)findViewById(R.id.ChatView_ChatText);
        chatInput.setText("");

        chatInput.setOnKeyListener(new ChatViewKeyListener(this));


        cancelButton = findViewById(R.id.ChatView_CancelChatButton);
        sendButton = findViewById(R.id.ChatView_SendChatButton);


        setBackgroundColor(Color.BLACK);
        // A background alpha of 180 out of 255 leaves whatever is behind the panel partly visible.
        getBackground().setAlpha(180);
        //update scroll
        scrollToBottom();
    }

    /**
     * Scroll the history to the bottom, show most recent messages on display
     */
    public void scrollToBottom()
    {
        // Posting defers the scroll until after the pending layout of the newly added text.
        historyScroll.post(new ChatViewScrollRunnable(this));

    }

    /**
     * Append a message to the screen, appended to the history
     *
     * @param message
     *            Message to display
     */
    public void appendMessage(String message, ChatMessageView.ChatMessageType messageType)
    {
        if (messageType == ChatMessageView.ChatMessageType.DEALER_MESSAGE)
        {

            // Dealer lines are wrapped in brackets, and the yellow colour covers the whole line
            // including its newline.
            String finalMessage = "[" + message + "]" + "\n";
            SpannableString spannable = new SpannableString(finalMessage);
            spannable.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, finalMessage.length(), 0);
            historyText.append(spannable);
        }
        else
        {
            String finalMessage = message + "\n";
            historyText.append(finalMessage);
        }
        trimHistory();
        scrollToBottom();
    }

    /**
     * Remove the oldest lines so that at most maxMessages lines remain in the history.
     */
    private void trimHistory()
    {
        // append has already switched the TextView to an editable buffer, so the history is
        // trimmed in place.
        Editable text = historyText.getEditableText();
        int lines = 0;
        for (int i = text.length() - 1; i >= 0; i--)
        {
            // Counts newlines from the end, one per message. With maxMessages 20, the 21st newline
            // from the end closes the newest line to drop, and everything up to and including it
            // is deleted, leaving 20 lines.
            if (text.charAt(i) == '\n' && ++lines > maxMessages)
            {
                text.delete(0, i + 1);
                return;
            }
        }
    }

    /**
     * Clear the chat history from screen.
     */
    public void clearHistory()
    {
        historyText.setText("");
    }

    public EditText getChatInput()
    {
        return this.chatInput;
    }

    public View getCancelButton()
    {
        return cancelButton;
    }

    public void setCancelListener(OnClickListener cancelListener)
    {
        cancelButton.setOnClickListener(cancelListener);
        // The panel itself also gets the cancel listener and is made clickable, so a tap outside
        // the input and buttons dismisses it.
        this.setOnClickListener(cancelListener); //Dismiss the chat view on touching

        setClickable(true);
    }

    public View getSendButton()
    {
        return sendButton;
    }

    public void clearListeners()
    {
        if (cancelButton != null)
        {
            cancelButton.setOnClickListener(null);
        }
        if (sendButton != null)
        {
            sendButton.setOnClickListener(null);
            if (sendButton.getBackground() != null)
            {
                // Clearing the background drawables' callbacks stops them from holding references
                // to the buttons.
                sendButton.getBackground().setCallback(null);
            }
        }
        if (cancelButton != null && cancelButton.getBackground() != null)
        {
            cancelButton.getBackground().setCallback(null);
        }
    }

    public void clearKeyListener()
    {
        if (chatInput != null)
        {
            chatInput.setOnKeyListener(null);
        }
    }
}
