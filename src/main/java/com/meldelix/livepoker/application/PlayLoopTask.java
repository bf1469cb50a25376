/*
 * Posted by playSound; on the pool thread it plays resId through playResource with the requested
 * looping flag.
 */
package com.meldelix.livepoker.application;

class PlayLoopTask implements Runnable {
	final MediaPlayerPool pool;
	final int resId;
	final boolean loop;

	PlayLoopTask(MediaPlayerPool pool, int resId, boolean loop) {
		this.pool = pool;
		this.resId = resId;
		this.loop = loop;
	}

	public void run() {
		pool.playResource(resId, loop);
	}

}
