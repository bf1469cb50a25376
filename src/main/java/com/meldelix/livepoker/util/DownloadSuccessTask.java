/*
 * Posted to the UI handler by BitmapDownloadTask after decoding; it hands the bitmap and its URL
 * to BitmapHelper.deliverDownloadedBitmap.
 */
package com.meldelix.livepoker.util;

import android.graphics.Bitmap;

class DownloadSuccessTask implements Runnable
{
final BitmapDownloadTask task;
final Bitmap bitmap;

DownloadSuccessTask(BitmapDownloadTask task, Bitmap bitmap)
{
	this.task = task;
	this.bitmap = bitmap;
}

@Override
public void run()
{
	BitmapHelper.deliverDownloadedBitmap(task.url, bitmap);
}
}
