/*
 * When the buy-chips menu's animation ends, hides the menu and clears the activity's reference to
 * it; if the reference is already null, nothing happens.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Implementation of Animation listener
 */
class MenuBarAnimationEndListener implements Animation.AnimationListener
{
    final MenuBarActivity activity;

    MenuBarAnimationEndListener(MenuBarActivity act)
    {
        this.activity = act;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        if (activity.buyChipsMenu != null)
        {
            activity.buyChipsMenu.setVisibility(View.GONE);
            activity.buyChipsMenu = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
