package com.meldelix.livepoker.util;

import com.meldelix.livepoker.lazydownload.LazyDownload;
import com.meldelix.livepoker.lazydownload.LazyDownloader;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Starts a direct download when the lazy downloader is not ready.
 */
final class FallbackDownloadTask extends TimerTask
{

final LazyDownloader downloader;
final LazyDownload lazyRequest;
final URI uri;
final Timer timer;


LazyDownloader<LazyDownload> pendingDownloader;

FallbackDownloadTask(LazyDownloader downloader, LazyDownload lazyRequest, URI uri,
										 Timer timer)
{
	// pendingDownloader refers to the same object as downloader.
	pendingDownloader = this.downloader = downloader;
	this.lazyRequest = lazyRequest;
	this.uri = uri;
	this.timer = timer;
}


/**
 * Cancels the lazy download and starts a direct one if the downloader is not available.
 */
@Override
public void run()
{
	// Acts only while the downloader is unavailable and the request is unfinished. The
	// pendingViews entry is added before starting, so later runs skip this URI. After a malformed
	// URL the entry is removed, the lazy request is kept and the periodic checks stop.
	if (!pendingDownloader.isAvailable() && !lazyRequest.isFinished())
	{
		if (BitmapHelper.pendingViews.putIfAbsent(uri, new LinkedList<>()) == null)
		{
			AppLog.logDebug("BitmapHelper", "downloader given is not ready, staring non-lazy download and returning default bitmap");
			try
			{
				URL url = uri.toURL();
				lazyRequest.cancel();
				BitmapHelper.startDownload(url);
				timer.cancel(); // stop the periodic checks
			}
			catch (MalformedURLException e)
			{
				BitmapHelper.pendingViews.remove(uri);
				AppLog.logDebug("BitmapHelper", "cannot start non-lazy download, malformed URL: " + e.getMessage());
				timer.cancel(); // a direct download is impossible for this URI
				return;
			}
		}
	}
}
}
