/*
 * Builds a survey-type game popup that shows a header, a message, a button label and an optional
 * remote image, and reports user actions to a GenericPopupListener. The static factory creates the
 * view on the application context and fills each text and image view; the listener is attached
 * separately afterwards. Taps on the call-to-action button or on the main layout go through one
 * shared click listener and count as accept. Closing the popup reports dismiss before the base
 * close animation runs.
 */
package com.meldelix.livepoker.survey.presentation.customviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.customviews.FrameButton;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.TypefaceTextView;
import com.meldelix.livepoker.survey.controller.listeners.GenericPopupListener;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepokerclassic.R;

import java.net.MalformedURLException;
import java.net.URL;

public class GenericIconPopupView extends GamePopupView
{
    /**
     * Package-visible so the click listener can read it; while it is null, clicks and closes
     * trigger no callback or sound.
     */
    GenericPopupListener popupListener = null;
    private FrameButton ctaButton = null;

    private GenericIconPopupView(Context context)
    {
        super(context);
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        // Both constructor arguments are this popup, so onAccept receives this view.
        GenericIconPopupClickListener listener = new GenericIconPopupClickListener(this, this);

        this.ctaButton = (FrameButton)this.findViewById(R.id.GameIconPopup_cta_button);
        this.ctaButton.setOnClickListener(listener);
        // A tap on the main layout is handled the same way as a tap on the button.
        this.findViewById(R.id.GenericIconPopup_MainLayout).setOnClickListener(listener);
    }
    
    protected void getWelcomeMessageId()
    {
        this.ctaButton = null;
        this.popupListener = null;
    }

    public static GenericIconPopupView create(String header, String message, String buttonLabel, String image)
    {
        GenericIconPopupView popup = new GenericIconPopupView(LivePokerApplication.getContext());

        popup.setType(GamePopupType.SURVEY_POPUP);
        popup.setHeader(header);
        popup.setMessage(message);
        popup.setButtonLabel(buttonLabel);
        popup.setImage(image);

        return popup;
    }

    @Override
    public void animateClose(View popupView)
    {
        // Dismiss is reported, with a click sound, only when a listener is set; the close
        // animation runs either way.
        if (this.popupListener != null) 
        {
            SoundManager.playOnce(this.getContext(), R.raw.button_click);
            this.popupListener.onDismiss(this);
        }

        super.animateClose(popupView);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.game_icon_popup_view;
    }

    public void setImage(String image)
    {
        ImageView imageView = (ImageView)findViewById(R.id.GameIconPopup_image);

        // A null or empty image hides the image view, while a string that is not a valid URL falls
        // back to a bundled drawable.
        if (image != null && !image.equals("")) 
        {
            try
            {
                URL url = new URL(image);
    
                if (url != null) 
                {
                    BitmapHelper.displayImage(imageView, url);
                }
            }
            catch (MalformedURLException e)
            {
                imageView.setImageResource(R.drawable.pokergirl_spades);
            }
        }
        else
        {
            imageView.setVisibility(View.GONE);
        }
    }

    public void setButtonLabel(String buttonLabel)
    {
        ((FrameButton)findViewById(R.id.GameIconPopup_cta_button)).setText(buttonLabel);
    }

    public void setHeader(String header)
    {
        ((TypefaceTextView)findViewById(R.id.GameIconPopup_header)).setText(header);
    }

    public void setMessage(String welcomeMessageText)
    {
        ((TextView)findViewById(R.id.GameIconPopup_message)).setText(welcomeMessageText);
    }

    public void setPopupListener(GenericPopupListener listener)
    {
        this.popupListener = listener;
    }
}
