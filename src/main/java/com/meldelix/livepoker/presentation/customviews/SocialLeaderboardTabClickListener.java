/*
 * Click listener for the leaderboard tab; the SocialTabControl it holds provides the context for
 * the click sound and receives the tab switch.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepokerclassic.R;

class SocialLeaderboardTabClickListener implements View.OnClickListener {
    final SocialTabControl control;

    SocialLeaderboardTabClickListener(SocialTabControl socialTabControl) {
        control = socialTabControl;
    }

    /**
     * Plays the click sound, then switches to the leaderboard tab.
     */
    @Override
    public void onClick(View view) {
        // The sound plays before the tab changes, so the feedback is heard even if switching is
        // slow.
        SoundManager.playOnce(control.getContext(), R.raw.button_click);
        control.setCurrentTab(SocialTabControl.SocialTab.TAB_LEADERBOARD);
    }
}
