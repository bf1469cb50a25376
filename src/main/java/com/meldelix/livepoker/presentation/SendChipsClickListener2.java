package com.meldelix.livepoker.presentation;

import android.view.View;

/**
 * Forwards send-chips button clicks to the owning screen.
 */
class SendChipsClickListener2 implements View.OnClickListener 
{
    final SocialScreen owner;

    SendChipsClickListener2(SocialScreen social) {
        this.owner= social;
    }
    
    @Override
    public void onClick(View view) 
    {
        owner.sendChipsButtonOnClick(view);
    }
}
