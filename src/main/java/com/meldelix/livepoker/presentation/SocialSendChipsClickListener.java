/*
 * Sends clicks on the send-chips button to SocialScreen.sendChipsButtonOnClick, which plays a
 * click sound and opens the send-chips screen.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class SocialSendChipsClickListener implements View.OnClickListener 
{
    final SocialScreen owner;

    SocialSendChipsClickListener(SocialScreen social) {
        this.owner= social;
    }
    
    @Override
    public void onClick(View view) 
    {
        owner.sendChipsButtonOnClick(view);
    }
}
