package com.meldelix.livepoker.presentation.customviews;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

/**
 * Base for popups shown in a dialog. Because the dialog field is static, only one such popup is on
 * screen at a time.
 */
public class MessagePopupBaseView extends FrameLayout {
    private static Dialog currentDialog = null;
    private static MessagePopupBaseView currentView = null;
    
    protected MessagePopupBaseView.CloseListener closeListener = null;
    
    private TextView bodyText;
    private TextView titleText;
    private ImageButton closeButton;
    
    public MessagePopupBaseView(Context context) {
        super(context);
        initViews(context);
    }
    
    public MessagePopupBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    
    /**
     * Sets the listener notified when the popup is closed.
     *
     * @param listener
     */
    protected void setCloseListener(MessagePopupBaseView.CloseListener listener) {
        this.closeListener = listener;
    }
    
    /**
     * Sets the text on the popup alert.
     *
     * @param body
     */
    protected void setBody(String body) {
        bodyText.setText( body );
    }

    /**
     * Sets the text on the popup alert title.
     *
     * @param title
     */
    public void setTitle( final String title ) {
        titleText.setText( title );
    }    

    public void setCloseButton(boolean show) {
        closeButton.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Show the popup alert.
     */
    public void show()
    {
        // Any open popup is cancelled first, without sound. This fires the old view's close
        // listener, not this view's.
        if (currentView != null) {
            currentView.dismiss(false);
        }
        currentView = this;
        currentDialog = new Dialog(getContext(), R.style.CustomDialogTheme);
        currentDialog.setContentView(this);
        currentDialog.setOnKeyListener(new MessagePopupKeyListener(this));
        currentDialog.show();
    }
    
    /**
     * Dismiss the popup alert.
     * @param playSound
     */
    public void dismiss(boolean playSound) {
        
        if (playSound)
        {
            SoundManager.playOnce(this.getContext(), R.raw.button_click);

            // The click sound plays even when dismissal is refused. A disabled or hidden close
            // button blocks back-key dismissal.
            if (!closeButton.isEnabled() || closeButton.getVisibility() == GONE) {
                return;
            }
        }

        // The listener fires only when a dialog was actually showing, and it still fires if cancel
        // threw.
        if (currentDialog != null && currentDialog.isShowing()) {
            // Exceptions from cancel are logged and ignored.
            try {
                currentDialog.cancel();
            } catch (Exception e) {
                AppLog.logError("MessagePopupBaseView", "Exception caught in _dialog.cancel()!", e);
            }
            currentDialog = null;
            currentView = null;
            
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }
    
    /**
     * Initialize the views from the widget definition file.
     * 
     * @param context
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.message_popup_view, this, true);
        bodyText = (TextView) findViewById(R.id.message_popup_body);    
        titleText = (TextView) findViewById(R.id.message_popup_title);
        closeButton = (ImageButton) findViewById(R.id.message_closeButton);
        closeButton.setOnClickListener(new MessagePopupConfirmListener(this));  
    }

    /**
     * Handle back button events and dismiss dialog on back <b>only</b>.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss(true);
            // Back is reported as handled even when dismissal was refused, so it never propagates.
            handled = true;
        }

        return handled;
    }

/**
 * Called after the shared dialog is cancelled, including when a new popup replaces it.
 */
public interface CloseListener {
    void onClose();
}
}
