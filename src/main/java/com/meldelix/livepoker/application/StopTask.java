/*
 * Runs on the pool thread and stops the player for resId, then prepares it again and turns off
 * looping. A resource id not in the pool does nothing. The get also marks resId as most recently
 * used.
 */
package com.meldelix.livepoker.application;

import com.meldelix.livepoker.util.AppLog;

import java.io.IOException;

class StopTask implements Runnable {
	final MediaPlayerPool pool;
	final int resId;

	StopTask(MediaPlayerPool pool, int resId) {
		this.pool = pool;
		this.resId = resId;
	}

	public void run() {
		PlayerWrapper player = pool.players.get(resId);

		if (player != null) {
			try {
				player.stop();
				// A stopped MediaPlayer must be prepared again before playResource's seekTo and
				// start can replay it.
				player.prepare();
				player.setLooping(false);
			} catch (IllegalStateException e) {
				AppLog.logError("MediaPlayerPool",
						"Unable to stop audio queue do to exception: "
								+ e.getMessage(), e);
			} catch (IOException e) {
				AppLog.logError("MediaPlayerPool",
						"Unable to stop audio queue do to exception: "
								+ e.getMessage(), e);
			}
		}
	}

}
