/*
 * Runs on the pool thread and queues one StopTask through stopSound for each resource in the pool,
 * in key order. Since StopTask's get reorders the access-ordered map, running those stops later
 * keeps the map unchanged while its keys are iterated here. Exceptions are logged.
 */
package com.meldelix.livepoker.application;

import com.meldelix.livepoker.util.AppLog;

class StopAllTask implements Runnable {
	final MediaPlayerPool pool;

	StopAllTask(MediaPlayerPool pool) {
		this.pool = pool;
	}

	@Override
	public void run() {
		try {
			AppLog.logDebug("MediaPlayerPool", "Stop sounds: " + pool.players.size());
			for (Integer key : pool.players.keySet()) {
				pool.stopSound(key);
			}
		} catch (Exception e) {
			AppLog.logError("MediaPlayerPool",
					"There was an exception trying to stop sounds: " + e);
		}
	}
	
}
