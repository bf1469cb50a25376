/*
 * Posted by playOnce; runs playResource for resId with looping off, on the pool thread.
 */
package com.meldelix.livepoker.application;

class PlayTask implements Runnable {
	final MediaPlayerPool pool;
	final int resId;

	PlayTask(MediaPlayerPool pool, int resId) {
		this.pool = pool;
		this.resId = resId;
	}

	public void run() {
		pool.playResource(resId, false);
	}

}
