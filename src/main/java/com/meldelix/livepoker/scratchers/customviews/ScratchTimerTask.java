/*
 * On each tick, plays the scratch sound once if the view was scratched since the last tick, then
 * clears the flag, so sound continues only while scratching does.
 */
package com.meldelix.livepoker.scratchers.customviews;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepokerclassic.R;

import java.util.TimerTask;

class ScratchTimerTask extends TimerTask
{
    final ScratchSurfaceView view;

    ScratchTimerTask(ScratchSurfaceView view)
    {
        this.view = view;
    }

    public void run()
    {
        if(view.scratchedRecently) {
            SoundManager.playRepeat(LivePokerApplication.getContext(), R.raw.scratcher, 0);
        }
        view.scratchedRecently = false;
    }
}
