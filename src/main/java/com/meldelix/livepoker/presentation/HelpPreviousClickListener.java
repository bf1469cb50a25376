/*
 * Forwards a click on the previous button to its pager, which steps the flipper back one screen.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class HelpPreviousClickListener implements View.OnClickListener
{
    final HelpPagerBase helpPager;
    
    HelpPreviousClickListener( HelpPagerBase hp )
    {
        helpPager = hp;
    }
    @Override
    
    public void onClick(View v) {
    	helpPager.showPreviousScreen();
    }
}
