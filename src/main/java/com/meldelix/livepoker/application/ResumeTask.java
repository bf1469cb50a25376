/*
 * Runs on the pool thread and starts each pooled player whose wrapper is marked paused, which
 * clears that mark. Players that were stopped, or never paused here, are left alone. Any exception
 * is logged and ends the loop.
 */
package com.meldelix.livepoker.application;

import com.meldelix.livepoker.util.AppLog;

class ResumeTask implements Runnable {
	final MediaPlayerPool pool;

	ResumeTask(MediaPlayerPool pool) {
		this.pool = pool;
	}

	public void run() {
		try {
			AppLog.logDebug("MediaPlayerPool", "Resume sounds: " + pool.players.size());
			for (PlayerWrapper wrapper : pool.players.values()) {
				
				if (wrapper != null && wrapper.isPaused()) {
					wrapper.start();
				}
			}
		} catch (Exception e) {
			AppLog.logError("MediaPlayerPool",
					"There was an exception trying to resume sounds: " + e);
		}
	}
}
