/*
 * Asset set backed by bundled drawable resources: the constructor loads all seven drawables up
 * front from the given resource ids, and every getter returns its stored drawable at once. Nothing
 * is downloaded, so the listener argument of each getter is ignored and no download callback ever
 * fires from this class.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class BaseScratchersAssets extends ScratchersAssets
{
	protected Drawable background;
	protected Drawable scratchArea;
	protected Drawable scratchAreaGrey;
	protected Drawable logo;
	protected Drawable particle1;
	protected Drawable particle2;
	protected Drawable particle3;
	
	/**
	 * Each id is resolved once, here, so an unknown id fails when the set is built, since
	 * Resources.getDrawable throws Resources.NotFoundException for it.
	 */
	public BaseScratchersAssets(Context context, int bgResource, int scratchAreaResource, int scratchAreaGreyResource, int logoResource, int particle1Resource, int particle2Resource, int particle3Resource)
	{
		background = context.getResources().getDrawable(bgResource);
		scratchArea = context.getResources().getDrawable(scratchAreaResource);
		scratchAreaGrey = context.getResources().getDrawable(scratchAreaGreyResource);
		logo = context.getResources().getDrawable(logoResource);
		particle1 = context.getResources().getDrawable(particle1Resource);
		particle2 = context.getResources().getDrawable(particle2Resource);
		particle3 = context.getResources().getDrawable(particle3Resource);
	}
	
	/**
	 * Getters hand out the same preloaded drawable instance on every call rather than a new one
	 * per call.
	 */
	@Override
	public Drawable getBackground(ScratchersAssetDownloadedListener l)
	{
		return background;
	}
	
	@Override
	public Drawable getScratchArea(ScratchersAssetDownloadedListener l)
	{
		return scratchArea;
	}
	
	@Override
	public Drawable getScratchAreaGrey(ScratchersAssetDownloadedListener l)
	{
		return scratchAreaGrey;
	}
	
	@Override
	public Drawable getLogo(ScratchersAssetDownloadedListener l)
	{
		return logo;
	}
	
	@Override
	public Drawable getParticle1(ScratchersAssetDownloadedListener l)
	{
		return particle1;
	}
	
	@Override
	public Drawable getParticle2(ScratchersAssetDownloadedListener l)
	{
		return particle2;
	}
	
	@Override
	public Drawable getParticle3(ScratchersAssetDownloadedListener l)
	{
		return particle3;
	}
}
