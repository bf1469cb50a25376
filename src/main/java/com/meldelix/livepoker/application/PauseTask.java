/*
 * Runs on the pool thread and pauses each pooled player that is currently playing. Pausing marks
 * the wrapper paused, so ResumeTask can restart it. Any exception is logged and ends the loop.
 */
package com.meldelix.livepoker.application;

import com.meldelix.livepoker.util.AppLog;

class PauseTask implements Runnable {
	final MediaPlayerPool pool;

	PauseTask(MediaPlayerPool pool) {
		this.pool = pool;
	}

	public void run() {
		try {
			AppLog.logDebug("MediaPlayerPool", "Pause sounds: " + pool.players.size());
			for (PlayerWrapper wrapper : pool.players.values()) {
				
				if (wrapper != null && wrapper.isPlaying()) {
					wrapper.pause();
				}
			}
		} catch (Exception e) {
			AppLog.logError("MediaPlayerPool",
					"There was an exception trying to pause sounds: " + e);
		}
	}
}
