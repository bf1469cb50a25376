/*
 * Runnable posted once the win animation loop ends, whether it ends normally or after a null
 * pointer; running it only writes a debug log entry.
 */
package com.meldelix.livepoker.scratchers.presentation;

import com.meldelix.livepoker.util.AppLog;

class AnimationEndedRunnable implements Runnable
{
	final WinAnimationRunnable parent;
	
	AnimationEndedRunnable(WinAnimationRunnable parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void run() {
		AppLog.logDebug(ScratchersGameActivity.TAG12, "animation ended");
	}
}
