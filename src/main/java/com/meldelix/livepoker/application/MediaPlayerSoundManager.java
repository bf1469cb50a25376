/*
 * Sends play, stop, pause and resume requests to the MediaPlayerPool singleton instead of a
 * SoundPool. The paused flag blocks new plays from doPause until doResume or doStopAll. The ids
 * returned are the resource ids themselves, which doStop later passes to the pool.
 */
package com.meldelix.livepoker.application;

import android.content.Context;

import com.meldelix.livepoker.util.AppLog;

public class MediaPlayerSoundManager extends SoundManager {
	private static final String TAG = "MediaPlayerSoundManager";

	private boolean paused = false;

	protected void loadSounds() {
		
	}

	protected int doPlayRepeat(Context context, int resId, int loop) {
		
		if (!paused) {
			AppLog.logDebug(TAG, "In playSound, resId=" + resId + ", loop=" + loop);
			MediaPlayerPool pool = MediaPlayerPool.getInstance(context);

			// loop counts extra plays: loop 0 posts one PlayTask and loop 2 posts three. Each
			// later task rewinds the same pooled player.
			for (int i = 0; i <= loop; i++) {
				pool.playOnce(resId);
			}
		}
		return resId;
	}

	@Override
	protected int doPlayLooped(Context context, int resId, boolean looping) {
		if (!paused) {
			AppLog.logDebug(TAG, "In playSound, resId=" + resId + ", loop=" + looping);
			MediaPlayerPool pool = MediaPlayerPool.getInstance(context);
			pool.playSound(resId, looping);
		}
		return resId;
	}

	@Override
	protected void doStop(int resId) {
		
		// Ids of 0 or less are ignored, including the 0 that SoundManager returns when nothing was
		// played.
		if (resId > 0) {
			MediaPlayerPool pool = MediaPlayerPool.getInstance(context);
			pool.stopSound(resId);
		}
	}

	@Override
	protected void doResume() {
		paused = false;
		MediaPlayerPool pool = MediaPlayerPool.getInstance(context);
		pool.resumeAll();

	}

	@Override
	protected void doPause() {
		paused = true;
		MediaPlayerPool pool = MediaPlayerPool.getInstance(context);
		pool.pauseAll();

	}

	@Override
	protected void doStopAll() {
		paused = false;
		MediaPlayerPool pool = MediaPlayerPool.getInstance(context);
		pool.stopAll();
	}

}
