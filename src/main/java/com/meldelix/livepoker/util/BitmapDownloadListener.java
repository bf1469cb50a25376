/*
 * When a lazy download completes, decodes the temporary file named by the target into a bitmap and
 * deletes that file. It then passes the bitmap to BitmapHelper to be published to the disk cache
 * and cached in memory with a notification. On start, resume and progress, the download is
 * cancelled whenever BitmapHelper.pendingViews already holds its URI.
 */
package com.meldelix.livepoker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meldelix.livepoker.lazydownload.LazyDownload;
import com.meldelix.livepoker.lazydownload.LazyDownloadListener;

import java.io.File;
import java.net.MalformedURLException;

/**
 * A listener for bitmaps that are being lazily downloaded to the temporary cache directory.
 *
 */
class BitmapDownloadListener implements LazyDownloadListener {

	private static final String TAG = "BitmapLazyDownloadListener";
	
	/**
	 * Supplies both the temporary file path and the URI the cached bitmap is keyed by.
	 */
	final TempCacheDownload target;
	
	BitmapDownloadListener(TempCacheDownload target) {
		this.target = target;
	}
	
	@Override
	public void onFinished(LazyDownload download) {
		// read the file from temporary directory
		File file = new File(target.destination);
		AppLog.logDebug(TAG, "Copying " + target.destination + " from temporary directory to memory.");
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// Decoding happens before the delete below, so the pixels are in memory once the file is
		// gone.
		Bitmap bitmap = BitmapFactory.decodeFile(target.destination, opt);
		
		// delete the file from temporary directory
		if (file != null) {
			AppLog.logDebug(TAG, "Deleting " + target.destination + " from temporary directory.");
			file.delete();
		}
		// If the URI cannot become a URL, the error is logged and the bitmap is neither published
		// nor cached.
		try {
			AppLog.logDebug(TAG, "Copying " + target.destination + " from memory to disk cache.");
			
			// copy it to permanent cache
			BitmapHelper.publishBitmap(target.uri.toURL(), bitmap);
			
			// copy to memory and fire notify
			BitmapHelper.cacheAndNotify(bitmap, target.uri);
			
		} catch (MalformedURLException mue) {
			AppLog.logError(TAG, "uri cannot be converted to url");
		}
	}

	@Override
	public void onStopped(LazyDownload download) {
		// do nothing
	}

	@Override
	public void onResumed(LazyDownload download) {
		if (BitmapHelper.pendingViews.containsKey(download.getUri())) {
			download.cancel();
		}
	}

	@Override
	public void onProgress(LazyDownload download, long uploaded, long total, long changeSinceLastUpdate) {
		if (BitmapHelper.pendingViews.containsKey(download.getUri())) {
			download.cancel();
		}
	}

	@Override
	public void onStarted(LazyDownload download) {
		if (BitmapHelper.pendingViews.containsKey(download.getUri())) {
			download.cancel();
		}
	}

	@Override
	public void onCancelled(LazyDownload download) {
		// do nothing
	}

}
