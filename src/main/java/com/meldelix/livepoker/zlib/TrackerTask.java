/*
 * On each timer run, queues a new TrackerRunnable on BackgroundExecutor instead of sending tracks
 * itself.
 */
package com.meldelix.livepoker.zlib;

import com.meldelix.livepoker.util.BackgroundExecutor;

import java.util.TimerTask;

class TrackerTask extends TimerTask {
    @Override
    public void run()
    {
        BackgroundExecutor.execute(new TrackerRunnable(this));
    }
}
