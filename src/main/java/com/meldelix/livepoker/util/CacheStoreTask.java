package com.meldelix.livepoker.util;

import android.graphics.Bitmap;

import java.net.URI;

/**
 * Makes changes in the bitmap cache.
 */
final class CacheStoreTask implements Runnable
{
final URI uri;
final Bitmap bitmap;


CacheStoreTask(URI uri, Bitmap bitmap)
{
	this.uri = uri;
	this.bitmap = bitmap;
}

/**
 * Stores the bitmap and trims the cache.
 */
@Override
public void run()
{
	// Writes the file first and trims afterward, on whatever thread runs this task.
	BitmapHelper.writeToSdCard(uri, bitmap);
	BitmapHelper.trimCache();
}
}
