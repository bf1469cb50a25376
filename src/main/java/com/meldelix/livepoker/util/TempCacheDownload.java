package com.meldelix.livepoker.util;

import com.meldelix.livepoker.lazydownload.LazyDownload;

import java.net.URI;

class TempCacheDownload extends LazyDownload
{

/**
 * Downloads an image file from the given URI into the temporary bitmap cache.
 *
 * @param uri           the URI to the image file
 */
public TempCacheDownload(URI uri)
{
	// The file name depends only on encodeCacheKey(uri), under the fixed temp folder of the
	// storage root.
	super(uri, BitmapHelper.getStorageRoot() + "/Android/data/com.meldelix.livepoker/.bmpcache/temp/" + BitmapHelper.encodeCacheKey(uri) + ".png");
	addListener(new BitmapDownloadListener(this));
}
}
