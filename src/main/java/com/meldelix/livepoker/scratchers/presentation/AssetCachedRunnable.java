/*
 * Applies a drawable that has finished caching to the matching part of the game screen. The part
 * is chosen by the asset type stored on the listener that created this runnable, and the three
 * particle types map to particle slots 0, 1 and 2 of the activity.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.graphics.drawable.Drawable;


class AssetCachedRunnable implements Runnable {

	final ScratchersGameAssetCachedListener listener;
	final ScratchersGameActivity activity;
	final Drawable drawable;
	
	AssetCachedRunnable(ScratchersGameAssetCachedListener l, ScratchersGameActivity activity, Drawable d)
	{
		this.listener = l;
		this.activity = activity;
		this.drawable = d;
	}
	
	@Override
	public void run()
	{
		// Asset types not listed here reach the default branch and change nothing on screen.
		switch (listener.assetType)
		{
		case CARD_BG:
			activity.setMainFrameBackground(drawable);
			break;
		case SCRATCH_BG:
			activity.setScratchAreaBackground(drawable);
			break;
			
		case LOGO:
			activity.setLogoImage(drawable);
			break;
			
		case PARTICLE1:
			activity.setParticleBitmap(0, drawable, false);
			break;
			
		case PARTICLE2:
			activity.setParticleBitmap(1, drawable, false);
			break;
			
		case PARTICLE3:
			activity.setParticleBitmap(2, drawable, false);
			break;
			
		default:
			break;
		}
	}
}
