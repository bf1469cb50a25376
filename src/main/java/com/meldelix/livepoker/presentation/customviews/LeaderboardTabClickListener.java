/*
 * A tap on the leaderboard tab plays the button-click sound through the tab control's context,
 * then asks that same control to make TAB_LEADERBOARD current.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepokerclassic.R;

class LeaderboardTabClickListener implements View.OnClickListener {

    final FriendsTabControl control;

    LeaderboardTabClickListener(FriendsTabControl parent) {
        control = parent;
    }

    @Override
    public void onClick(View v) {
        SoundManager.playOnce(control.getContext(), R.raw.button_click);
        control.setCurrentTab(FriendsTabControl.FriendsTab.TAB_LEADERBOARD);
    }
}
