/*
 * Keeps a set of active URIs and a list of downloads, and registers itself as a listener on each
 * added download so that finished and cancelled downloads drop out. It applies pause and resume to
 * every tracked download. Whenever both locks are held, activeUris is taken before downloads.
 */
package com.meldelix.livepoker.lazydownload;

import com.meldelix.livepoker.util.AppLog;

import java.net.URI;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Tracks downloads by URI, and add ignores a URI that is already active. Downloads leave both
 * collections only through cancel, onFinished or onCancelled.
 */
public class LazyDownloadManager implements LazyDownloadListener, LazyDownloader<LazyDownload>
{
	private static final String logTag = "LazyDownloadManager";
	HashSet<URI> activeUris;
	List<LazyDownload> downloads;
	/**
	 * While true, each newly added download is stopped right after it starts, so it joins the
	 * paused group.
	 */
	boolean paused;
	
	public LazyDownloadManager()
	{
		this.activeUris = new HashSet<URI>();
		this.downloads = new LinkedList<LazyDownload>();
		this.paused = false;
	}
	
	public void add(LazyDownload download)
	{
		if (download == null) return;
		
		synchronized(this.activeUris)
		{
			if(!this.activeUris.contains(download.getUri()))
			{
				this.activeUris.add(download.getUri());
				synchronized(this.downloads)
				{
					this.downloads.add(download);
					download.addListener(this);
					download.start();
					// start has already cleared stopRequested and submitted a task. Setting the
					// flag afterwards makes that task leave its read loop and report stopped. A
					// later resume then submits an appending task.
					if(this.paused) download.stop();
				}
			}
		}
	}
	
	public void enqueue(URI uri, String destination)
	{
		LazyDownload newDownload = new LazyDownload(uri, destination);
		add(newDownload);
	}
	
	public void pause()
	{
		synchronized(this.downloads)
		{
			if (!this.paused)
			{
				AppLog.logDebug(LazyDownloadManager.logTag, "Pausing " + this.downloads.size() + " downloads.");
				// Each stop only sets a flag, so running tasks end after their current read.
				// Downloads with no running task stay idle until resumed.
				for(LazyDownload d : this.downloads) { d.stop(); }
				this.paused = true;
			}
		}
	}
	
	public void resume()
	{
		synchronized(this.downloads)
		{
			if (this.paused)
			{
				AppLog.logDebug(LazyDownloadManager.logTag, "Resuming " + this.downloads.size() + " downloads.");
				for(LazyDownload d: this.downloads) { d.resume(); }
				this.paused = false;
			}
		}
	}

	
	/**
	 * Removes the download from the collections, whether or not a task is running.
	 */
	public void cancel(LazyDownload download)
	{
		download.cancel();
		synchronized(this.activeUris)
		{
			// The URI is released only if this exact object was tracked. Cancelling a duplicate
			// that add rejected therefore leaves the accepted download's URI in place.
			synchronized(this.downloads) { if (this.downloads.remove(download)) this.activeUris.remove(download.getUri()); }
		}
	}

	@Override
	public void onProgress(LazyDownload download, long chunkSize, long downloadedSize, long totalSize) {
	}

	@Override
	public void onStarted(LazyDownload download) {
	}

	@Override
	public void onStopped(LazyDownload download) {
	}
	
	@Override
	public void onResumed(LazyDownload download) {
	}

	@Override
	public void onCancelled(LazyDownload download) {
		// Remove from collections
		synchronized(this.activeUris)
		{
			synchronized(this.downloads) { if (this.downloads.remove(download)) this.activeUris.remove(download.getUri()); }
		}
		
	}
	
	@Override
	public void onFinished(LazyDownload download) {
		// Remove from collections
		synchronized(this.activeUris)
		{
			this.activeUris.remove(download.getUri());
			synchronized(this.downloads) { this.downloads.remove(download); }
		}
	}

	@Override
	public boolean isAvailable()
	{
		return true;
	}
}
