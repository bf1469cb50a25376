/*
 * Asset set whose seven images come from URLs. The constructor starts the content service's lazy
 * download on one connection shared by all seven RemoteAssetPackage instances, then calls
 * hasAllAssets, which starts fetching the first image not yet cached. Each getter delegates to its
 * package: it returns the drawable when cached, or null while the image is still downloading, in
 * which case a listener given with the request that started the download is called once the image
 * arrives. A null URL gives a package that never fetches and always returns null.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.meldelix.livepoker.LazyDownloadConnection;
import com.meldelix.livepoker.LivePokerContentManagementService;
import com.meldelix.livepoker.util.AppLog;

import java.net.URL;

public class RemoteScratchersAssets extends ScratchersAssets
{
	static final private String TAG = "RemoteScratchersAssets";
	private Resources resources;
	private LazyDownloadConnection contentCache;
	
	protected RemoteAssetPackage backgroundAsset;
	protected RemoteAssetPackage scratchAreaAsset;
	protected RemoteAssetPackage scratchAreaGreyAsset;
	protected RemoteAssetPackage logoAsset;
	protected RemoteAssetPackage particle1Asset;
	protected RemoteAssetPackage particle2Asset;
	protected RemoteAssetPackage particle3Asset;
	
	
	public RemoteScratchersAssets(Context context, URL bgUrl, URL scratchAreaUrl, URL scratchAreaGreyUrl, URL logoUrl, URL particle1Url, URL particle2Url, URL particle3Url)
	{
		resources = context.getResources();
		// The service is started on this connection before any package exists, so every later
		// fetch goes through a connection that is already running.
		contentCache = new LazyDownloadConnection();
		LivePokerContentManagementService.startLazyDownloadWithCallback(context, contentCache);
		backgroundAsset = new RemoteAssetPackage(resources, bgUrl, contentCache);
		scratchAreaAsset = new RemoteAssetPackage(resources, scratchAreaUrl, contentCache);
		scratchAreaGreyAsset = new RemoteAssetPackage(resources, scratchAreaGreyUrl, contentCache);
		logoAsset = new RemoteAssetPackage(resources, logoUrl, contentCache);
		particle1Asset = new RemoteAssetPackage(resources, particle1Url, contentCache);
		particle2Asset = new RemoteAssetPackage(resources, particle2Url, contentCache);
		particle3Asset = new RemoteAssetPackage(resources, particle3Url, contentCache);
		
		AppLog.logDebug(TAG, "Asset urls: \n" + bgUrl + "\n" + scratchAreaUrl + "\n" + scratchAreaGreyUrl + "\n" + logoUrl + "\n" + 
				particle1Url + "\n" + particle2Url + "\n" + particle3Url + "\n");
		// The result is discarded; the call asks for each image in order with no listener and
		// stops at the first one not cached, which starts that image's download.
		this.hasAllAssets();
	}
	
	/**
	 * Getters pass their listener through, but a package stores it only when that call starts a
	 * download; a call made while the same image is already loading leaves the listener
	 * unregistered.
	 */
	@Override
	public Drawable getBackground(ScratchersAssetDownloadedListener l)
	{
		Drawable bd = backgroundAsset.getDrawable(l);
				
		return bd;
	}
	
	@Override
	public Drawable getScratchArea(ScratchersAssetDownloadedListener l)
	{
		Drawable bd = scratchAreaAsset.getDrawable(l);
		
		return bd;
	}
	
	@Override
	public Drawable getScratchAreaGrey(ScratchersAssetDownloadedListener l)
	{
		Drawable bd = scratchAreaGreyAsset.getDrawable(l);
		
		return bd;
	}
	
	@Override
	public Drawable getLogo(ScratchersAssetDownloadedListener l)
	{
		Drawable bd = logoAsset.getDrawable(l);
		
		return bd;
	}
	
	@Override
	public Drawable getParticle1(ScratchersAssetDownloadedListener l)
	{
		Drawable bd = particle1Asset.getDrawable(l);
		
		return bd;
	}
	
	@Override
	public Drawable getParticle2(ScratchersAssetDownloadedListener l)
	{
		Drawable bd = particle2Asset.getDrawable(l);
		
		return bd;
	}
	
	@Override
	public Drawable getParticle3(ScratchersAssetDownloadedListener l)
	{
		Drawable bd = particle3Asset.getDrawable(l);
		
		return bd;
	}
}
