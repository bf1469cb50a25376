/*
 * Forwards clicks on a generic icon popup to that popup's listener as an accept, playing a click
 * sound first; nothing happens while no listener is set.
 */
package com.meldelix.livepoker.survey.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepokerclassic.R;

class GenericIconPopupClickListener implements View.OnClickListener
{
    final GenericIconPopupView popupView;
    final GenericIconPopupView popupViewAlt;

    GenericIconPopupClickListener(GenericIconPopupView popupActivity, GenericIconPopupView popupActivityAlt)
    {
        this.popupView = popupActivity;
        this.popupViewAlt = popupActivityAlt;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is read at click time, so one set after construction still receives the
        // accept.
        if (this.popupView.popupListener != null) 
        {
            SoundManager.playOnce(this.popupView.getContext(), R.raw.button_click);
            this.popupView.popupListener.onAccept(this.popupViewAlt);
        }
    }    
}
