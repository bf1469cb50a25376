/*
 * Handles a tap on the gifts tab: it plays the click sound once, using the control's context, and
 * then tells the owning SocialTabControl to show TAB_GIFTS.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepokerclassic.R;

class GiftsTabClickListener
    implements android.view.View.OnClickListener {

    /**
     * The tab control whose context supplies the sound and whose tab is switched.
     */
    final SocialTabControl control;
    GiftsTabClickListener(SocialTabControl socialTabControl)
    {
        control = socialTabControl;
    }

    @Override
    public void onClick(View view)
    {
        SoundManager.playOnce(control.getContext(), R.raw.button_click);
        control.setCurrentTab(SocialTabControl.SocialTab.TAB_GIFTS);
    }
}
