/*
 * Lazily fetches one remote image through a shared LazyDownloadConnection and hands it out as a
 * drawable. getDrawable returns the cached drawable when present; otherwise it asks BitmapHelper
 * for the bitmap and, on a miss, sets loading and keeps one caller weakly. onBitmapCached later
 * stores the result, notifies that caller and clears loading. Because the drawable is
 * soft-referenced, the garbage collector may reclaim it, after which the next call fetches again.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meldelix.livepoker.LazyDownloadConnection;
import com.meldelix.livepoker.scratchers.presentation.ScratchersAssets.ScratchersAssetDownloadedListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.BitmapHelper.BitmapCachedListener;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.URL;

class RemoteAssetPackage implements BitmapCachedListener
{
	private final static String TAG = "ScratchersAssetPackage";
	private URL url;
	private Resources resources;
	private LazyDownloadConnection cache;
	/**
	 * Null until the first bitmap arrives, and reset to null by getDrawable once the garbage
	 * collector has cleared the referent.
	 */
	private SoftReference<Drawable> cachedDrawable;
	/**
	 * Weak, so a pending download never keeps its listener alive; at most one listener is held at
	 * a time.
	 */
	private WeakReference<ScratchersAssetDownloadedListener> listenerRef;
	/**
	 * True from a cache miss until onBitmapCached; while set, getDrawable starts no fetch, ignores
	 * the listener passed in and returns null.
	 */
	private boolean loading = false;

	
	public RemoteAssetPackage(Resources res, URL url, LazyDownloadConnection cache)
	{
		this.resources = res;
		this.url = url;
		this.cache = cache;
	}
	
	public Drawable getDrawable(ScratchersAssetDownloadedListener l)
	{
		Drawable bd = null;
		
		//check to refetch
		if (cachedDrawable != null)
		{
			Drawable cached = cachedDrawable.get();
			if (cached == null)
			{
				cachedDrawable = null;
			}
		}
		if(cachedDrawable == null && url != null && !loading) 
		{
			// Passing this as the callback means a miss leads to onBitmapCached later, while a
			// non-null return is an immediate cache hit.
			Bitmap b = BitmapHelper.getLazyBitmap(cache, url, null, this);
			if (b != null)
			{
				BitmapDrawable bmpDrawable = new BitmapDrawable(resources, b);
				cachedDrawable = new SoftReference<Drawable>(bmpDrawable);
			}
			else
			{
				loading = true;
				
				if (l != null)
				{
					if(listenerRef != null && listenerRef.get() != null)
					{
						AppLog.logError(TAG, "Setting a listener asking for a drawable when there's a listener already set - going to clobber it!");
					}
					listenerRef = new WeakReference<ScratchersAssetDownloadedListener>(l);
				}
				else if(listenerRef != null && listenerRef.get() != null)
				{
					AppLog.logInfo(TAG, "Clearing out a potentially stale bitmap cached listener...");
					listenerRef = null;
				}
			}
		}
		
		if (cachedDrawable != null)
		{
			bd = cachedDrawable.get();
		}
		
		return bd;
	}

	@Override
	public void onBitmapCached(Bitmap bitmap)
	{
		// A null bitmap keeps whatever drawable was held before, so the listener then receives
		// that drawable or null.
		if (bitmap != null)
		{
			BitmapDrawable bmpDrawable = new BitmapDrawable(resources, bitmap);
			cachedDrawable = new SoftReference<Drawable>(bmpDrawable);
		}

		ScratchersAssetDownloadedListener l = null;
		if (listenerRef != null)
		{
			l = listenerRef.get();
		}
		if (l != null)
		{
			Drawable bd = null;
			if (cachedDrawable != null)
			{
				bd = cachedDrawable.get();
			}
			l.onDrawableDownloaded(bd);
		}
		// Clearing both here lets the next miss start a fresh fetch with a fresh listener.
		listenerRef = null;
		loading = false;
	}

}
