/*
 * Plays raw sound resources on its own looper thread and keeps at most capacity MediaPlayer
 * instances, keyed by resource id. The public request methods post task objects to this thread's
 * Handler. Those tasks call playResource or work on the shared players map, so the map is used
 * from the pool thread. The map is in access order, so its first entry is the least recently
 * played resource, and that entry is recycled when the pool is full. Requests made before run
 * creates the handler are dropped without notice.
 */
package com.meldelix.livepoker.application;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.meldelix.livepoker.util.AppLog;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MediaPlayerPool extends Thread {
	private static final String TAG = "MediaPlayerPool";

	/**
	 * volatile so that the handler created on the pool thread in run becomes visible to callers on
	 * other threads. It is null until then.
	 */
	private volatile Handler handler; 
	private static MediaPlayerPool instance;
	/**
	 * Access-ordered: get and put move an entry to the end, so iteration starts at the least
	 * recently used resource.
	 */
	LinkedHashMap<Integer, PlayerWrapper> players;
	private static final float LOAD_FACTOR = 0.75f;

	private Context context;
	private int capacity;
	
	private MediaPlayerPool() {
	}

	private MediaPlayerPool(Context context, int capacity) {
		this.context = context;
		this.capacity = capacity;
		
		// Sizes the map so capacity entries stay under its resize threshold. For capacity 5:
		// ceil(5 / 0.75) + 1 = 7 + 1 = 8.
		int initialCapacity = (int) Math.ceil(capacity / LOAD_FACTOR) + 1;
		players = new LinkedHashMap<Integer, PlayerWrapper>(initialCapacity,
				LOAD_FACTOR, true);
	}

	/**
	 * Looper.prepare must come before the Handler is created, because the Handler binds to this
	 * thread's looper. loop then blocks for the life of the thread, running posted tasks one at a
	 * time.
	 */
	public void run() {
		Looper.prepare();
		
		handler = new Handler();
		
		Looper.loop();
	}

	/**
	 * Creates and starts the pool once, with capacity 5 and the application context. Later calls
	 * return the same pool and ignore their context.
	 */
	public synchronized static MediaPlayerPool getInstance(Context context) {
		if (instance == null) {
			instance = new MediaPlayerPool(context.getApplicationContext(), 5);
			instance.start();
		}

		return instance;
	}

	public synchronized void playOnce(int resId) {
		if (handler != null) {
			handler.post(new PlayTask(this, resId));
		}
	}

	public synchronized void playSound(int resId, boolean loop) { 
		if (handler != null) {
			handler.post(new PlayLoopTask(this, resId, loop));
		}
	}
	
	/**
	 * Runs on the pool thread through PlayTask or PlayLoopTask, and handles three cases. An
	 * existing player for resId is rewound and restarted. If the pool has room, a new player is
	 * created. Otherwise the least recently used entry is removed and its player is reset and
	 * reloaded with resId. The get above already moves an existing resId to the most recent end.
	 */
	public void playResource(int resId, boolean loop) {
		PlayerWrapper player = players.get(resId);
		if (player != null) {
			try {
				player.seekTo(0);
				player.start();
				player.setLooping(loop);
			} catch (IllegalStateException e) {
				AppLog.logError(TAG,
						"Unable to play audio queue do to exception: "
								+ e.getMessage(), e);
			}
			
		} else if (players.size() < capacity) {
			MediaPlayer mp;
			try {
				// MediaPlayer.create returns a prepared player, or null on failure. The new
				// wrapper is stored even if start throws.
				mp = MediaPlayer.create(context, resId);
				if (mp != null) {
					try {
						mp.start();
						mp.setLooping(loop);
					} catch (IllegalStateException e) {
						AppLog.logError(TAG,
								"Unable to play audio queue do to exception: "
										+ e.getMessage(), e);
					}

					player = new PlayerWrapper(this);
					player.setPlayer(mp);
					players.put(resId, player);
				} else {
					String error = "Failed to create media player for "
							+ resId;
					AppLog.logError(TAG, error, new Exception(error));
				}

			} catch (Exception e) {
				AppLog.logError(TAG,
						"Unable to play audio queue do to exception: "
								+ e.getMessage(), e);
			}
		} else {
			// Pool is full: reuse the least recently used player.
			Iterator<Map.Entry<Integer, PlayerWrapper>> iIter = players
					.entrySet().iterator();
			// The first entry in iteration order is the least recently accessed. Removing it frees
			// a slot before resId is put in.
			if (iIter.hasNext()) {
				Map.Entry<Integer, PlayerWrapper> entry = (Map.Entry<Integer, PlayerWrapper>) iIter
						.next();
				int oldId;
				oldId = (Integer) entry.getKey();
				player = (PlayerWrapper) entry.getValue();
				iIter.remove();
			}
			if (player == null) {
				AppLog.logError(TAG, "Got null media player!");
				MediaPlayer mp = MediaPlayer.create(context, resId);
				if (mp != null) {
					try {
						mp.start();
						mp.setLooping(loop);
					} catch (IllegalStateException e) {
						AppLog.logError(TAG,
								"Unable to play audio queue do to exception: "
										+ e.getMessage(), e);
					}
					player.setPlayer(mp);
					players.put(resId, player);
				} else {
					String error = "Failed to create media player for "
							+ resId;
					AppLog.logError(TAG, error, new Exception(error));
				}

			} else {
				try {
					// reset returns the player to its idle state, which setDataSource requires
					// before a new resource can be loaded.
					player.reset();

					AssetFileDescriptor afd = context.getResources()
							.openRawResourceFd(resId);
					if (afd == null) {
						AppLog.logError(TAG, "Uri not found for " + resId);
					} else {
						player.setDataSource(afd.getFileDescriptor(),
								afd.getStartOffset(), afd.getLength());
						afd.close();

						// The wrapper is stored under its new resId before prepare, so it stays in
						// the pool even if prepare or start throws.
						players.put(resId, player);
						player.prepare();
						player.start();
						player.setLooping(loop);
					}

				} catch (IllegalArgumentException e) {
					AppLog.logError(TAG,
							"Unable to play audio queue do to exception: "
									+ e.getMessage(), e);
				} catch (IllegalStateException e) {
					AppLog.logError(TAG,
							"Unable to play audio queue do to exception: "
									+ e.getMessage(), e);
				} catch (IOException e) {
					AppLog.logError(TAG,
							"Unable to play audio queue do to exception: "
									+ e.getMessage(), e);
				} catch (SecurityException e) {
					AppLog.logError(TAG,
							"Unable to play audio queue do to exception: "
									+ e.getMessage(), e);
				} catch (Exception e) {
					AppLog.logError(TAG,
							"Unable to play audio queue do to exception: "
									+ e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Posts a StopTask, so the stop runs on the pool thread after any play requests queued before
	 * it.
	 */
	public synchronized void stopSound(int resId) {
		if (handler != null) {
			handler.post(new StopTask(this, resId));
		}
	}
	
	/**
	 * Posts a PauseTask to pause every player that is currently playing.
	 */
	public synchronized void pauseAll() {
		if (handler != null) {
			handler.post(new PauseTask(this));
		}
	}

	/**
	 * Posts a ResumeTask to restart every player whose wrapper is marked paused.
	 */
	public synchronized void resumeAll() {
		if (handler != null) {
			handler.post(new ResumeTask(this));
		}
	}
	
	/**
	 * Posts a StopAllTask, which in turn queues one stop for each pooled resource.
	 */
	public synchronized void stopAll() {
		if (handler != null) {
			handler.post(new StopAllTask(this));
		}
	}

}
