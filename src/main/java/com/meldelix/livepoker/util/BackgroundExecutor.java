package com.meldelix.livepoker.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background executor is a wrapper for a ThreadPoolExecutor, which establishes a 
 * cached pool of background threads for executing runnables.
 *
 */
public class BackgroundExecutor {
	
	/**
	 * A cached pool makes threads on demand and reuses idle ones.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();
	
	/**
	 * Executes a runnable in a separate background thread. Best practices for posting
	 * back to the main activity thread such as result handlers still apply.
	 * @param runnable The runnable which will be executed in the background thread.
	 */
	public static void execute(final Runnable runnable) {
		// A null runnable is ignored without an error.
		if(runnable != null) {
			executor.execute(runnable);
		}
	}
}
