/*
 * Callback contract a scratch surface uses to report scratch progress, revealed positions and
 * completion.
 */
package com.meldelix.livepoker.scratchers.customviews.listeners;

public interface ScratchStatusListener
{
	public void onScratched(float percentScratched, float percentNeededToClear);
	public void onRevealed(int pos);
	public void onComplete();
}
