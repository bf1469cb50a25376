/*
 * Handles the select-friends button on the gifts tab. It logs and tracks the click. On tablets it
 * hands the click to the hosting MenuBarActivity's friends handler; on other devices it opens the
 * send-chips screen through SocialScreen.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.view.View;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.ZTracker;

class SelectFriendsClickListener implements View.OnClickListener 
{
    final SocialScreen owner;

    SelectFriendsClickListener(SocialScreen social) {
        this.owner = social;
    }

    @Override
    public void onClick(View arg0) 
    {
        AppLog.logDebug("SocialActivity", "Select friends button clicked!" );
        ZTracker.getInstance().trackEvent("dialog", null, "gifts_tray", "select_friends", null, "click", null, null, "count");
        
        if (TabletHelper.isTabletDevice()) 
        {
            // The shared weak context may already be cleared, and then the tablet click is
            // dropped; a live context is assumed to be a MenuBarActivity.
            Context context = SocialScreen.contextRef.get();
                    
            if (context != null)         
            {
                MenuBarActivity menuActivity = (MenuBarActivity) (context);
                menuActivity.friendsButtonOnClick(arg0);
            }
        } else {
            owner.sendChipsButtonOnClick(arg0);
        }
    }
}
