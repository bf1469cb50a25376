/*
 * Base for the sets of scratcher ticket images: seven abstract getters plus one process-wide
 * current set stored by setInstance. A getter returns null while its image is not ready and may
 * later call the listener it was given.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.graphics.drawable.Drawable;

public abstract class ScratchersAssets
{
	/**
	 * Null until setInstance is called; reads and writes are not synchronized.
	 */
	static ScratchersAssets instance;
	
	//True only when every asset is already available
	public boolean hasAllAssets()
	{
		// Every getter is called with a null listener, so this check registers no callback, though
		// on a remote set a getter can start a download.
		boolean hasAllAssets = false;
		// The && chain stops at the first null, so getters after a missing image are not called at
		// all.
		if (getBackground(null) != null &&
		getScratchArea(null) != null &&
		getScratchAreaGrey(null) != null &&
		getLogo(null) != null && 
		getParticle1(null) != null &&
		getParticle2(null) != null &&
		getParticle3(null) != null)
		{
			hasAllAssets = true;
		}
		return hasAllAssets;
	}
	
	public abstract Drawable getBackground(ScratchersAssetDownloadedListener l);
	public abstract Drawable getScratchArea(ScratchersAssetDownloadedListener l);
	public abstract Drawable getScratchAreaGrey(ScratchersAssetDownloadedListener l);
	public abstract Drawable getLogo(ScratchersAssetDownloadedListener l);
	public abstract Drawable getParticle1(ScratchersAssetDownloadedListener l);
	public abstract Drawable getParticle2(ScratchersAssetDownloadedListener l);
	public abstract Drawable getParticle3(ScratchersAssetDownloadedListener l);
	
	public static void setInstance(ScratchersAssets instance)
	{
		ScratchersAssets.instance = instance;
	}
	
	public static ScratchersAssets getInstance()
	{
		return instance;
	}
	
	/**
	 * Called for an image that was not ready when requested; the drawable can be null when the
	 * download produced no bitmap.
	 */
	public interface ScratchersAssetDownloadedListener
	{
		public void onDrawableDownloaded(Drawable bd);
	}
}
