/*
 * Forwards a click on the next button to its pager, which advances the flipper one screen.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class HelpNextClickListener implements View.OnClickListener
{
    final HelpPagerBase helpPager;
    
    HelpNextClickListener( HelpPagerBase hp )
    {
        helpPager = hp;
    }
    @Override
    public void onClick(View v) {
        helpPager.showNextScreen();
    }
}
