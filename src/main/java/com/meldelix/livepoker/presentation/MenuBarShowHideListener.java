/*
 * Hides the activity's player stats popup when the animation it listens to ends, leaving the
 * activity's reference to the popup in place.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.animation.Animation;

class MenuBarShowHideListener implements Animation.AnimationListener
{
    final MenuBarActivity activity;

    MenuBarShowHideListener(MenuBarActivity act)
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
        activity.playerStatsPopup.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
