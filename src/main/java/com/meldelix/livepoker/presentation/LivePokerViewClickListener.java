/*
 * Reports a click to the activity as a seat click on the view stored at construction, not on the
 * clicked view passed in.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class LivePokerViewClickListener implements View.OnClickListener {
    
    final LivePokerGameActivity activity;
    final View view;
    
    LivePokerViewClickListener(LivePokerGameActivity act, View v){
        activity = act;
        view = v;
    }
    @Override
    public void onClick(View v)
    {
        activity.onSeatClicked(view);
    }
}
