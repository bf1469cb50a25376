/*
 * Holds one resumable file download and its listener list, and turns control requests into flags
 * that a background LazyDownloadTask reads. start and resume submit a task that either overwrites
 * the file or appends to it. stop and cancel only set flags, which the running task checks between
 * reads. The paused field is set true by the task for as long as it runs, so it marks a running
 * task rather than a user pause. Once notifyFinished or notifyCancelled runs, the listener list
 * becomes null, and every later control call logs an error and does nothing.
 */
package com.meldelix.livepoker.lazydownload;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;

import java.net.URI;
import java.util.LinkedList;
import java.util.List;

public class LazyDownload
{
	static final String logTag = "LazyDownload";

	/**
	 * Serves as the lock for listener changes and notifications, and as the ended marker: null
	 * means finished or cancelled.
	 */
	protected List<LazyDownloadListener> listeners;
	public URI uri;
	public String destination;
	/**
	 * Read without a lock by the task's thread between reads. stop sets it and startTask clears
	 * it.
	 */
	protected boolean stopRequested;
	/**
	 * Never cleared once set, so any later task stops reading at once.
	 */
	protected boolean cancelRequested;
	protected boolean paused;
	
	public LazyDownload(URI uri, String destination)
	{		
		this.uri = uri;
		this.destination = destination;
		this.stopRequested = false;
		this.cancelRequested = false;
		this.paused = false;
		this.listeners = new LinkedList<LazyDownloadListener>();
	}
	
	public URI getUri()
	{
		return this.uri;
	}
	
	public void addListener(LazyDownloadListener listener)
	{
		if (this.listeners == null) AppLog.logError(LazyDownload.logTag, "Could not add listener because download has ended.");
		else { synchronized(this.listeners) { this.listeners.add(listener); } }
	}
	
	public void removeListener(LazyDownloadListener listener)
	{
		if (this.listeners == null) AppLog.logError(LazyDownload.logTag, "Could not remove listener because download has ended.");
		else { synchronized(this.listeners) { this.listeners.remove(listener); } }
	}
	
	public void start()
	{
		if (this.listeners == null) AppLog.logError(LazyDownload.logTag, "Could not start download because download has ended.");
		else { this.startTask(true); }
	}
	
	public void resume()
	{
		if (this.listeners == null) AppLog.logError(LazyDownload.logTag, "Could not continue download because download has ended.");
		else { this.startTask(false); }
	}
	
	public void stop()
	{
		if (this.listeners == null) AppLog.logError(LazyDownload.logTag, "Could not stop download because download has ended.");
		else { this.stopRequested = true; }
	}
	
	public void cancel()
	{
		if (this.listeners == null) AppLog.logError(LazyDownload.logTag, "Could not cancel download because download has ended.");
		else { this.cancelRequested = true; }
	}
	
	private boolean isPaused()
	{
		return this.paused;
	}
	
	public boolean isFinished()
	{
		return this.listeners == null;
	}
	
	void setPaused(boolean paused)
	{
		this.paused = paused;
	}

	protected void notifyStopped()
	{
		AppLog.logDebug(LazyDownload.logTag, "Stopped downloading: " + this.uri.toString() + " to " + this.destination);
		synchronized(this.listeners)
		{
			for(LazyDownloadListener l : this.listeners)
			{
				l.onStopped(this);
			}
		}
	}
	
	protected void notifyStarted()
	{
		AppLog.logDebug(LazyDownload.logTag, "Started downloading: " + this.uri.toString() + " to " + this.destination);
		synchronized(this.listeners)
		{
			for(LazyDownloadListener l : this.listeners)
			{
				l.onStarted(this);
			}
		}
	}
	
	protected void notifyFinished()
	{
		AppLog.logDebug(LazyDownload.logTag, "Finished downloading: " + this.uri.toString() + " to " + this.destination);
		synchronized(this.listeners)
		{
			for(LazyDownloadListener l : this.listeners)
			{
				l.onFinished(this);
			}
			// Cleared and then dropped, so listeners get no further callbacks and isFinished turns
			// true.
			this.listeners.clear();
		}
		this.listeners = null;
	}
	
	protected void notifyCancelled()
	{
		AppLog.logDebug(LazyDownload.logTag, "Cancelled downloading: " + this.uri.toString() + " to " + this.destination);
		synchronized(this.listeners)
		{
			for(LazyDownloadListener l : this.listeners)
			{
				l.onCancelled(this);
			}
			this.listeners.clear();
		}
		this.listeners = null;
	}
	
	protected void notifyResumed()
	{
		AppLog.logDebug(LazyDownload.logTag, "Resumed downloading: " + this.uri.toString() + " to " + this.destination);
		synchronized(this.listeners)
		{
			for(LazyDownloadListener l : this.listeners)
			{
				l.onResumed(this);
			}
		}
	}
	
	/**
	 * Called once per chunk read. totalSize may be -1 when the server gave no length.
	 */
	protected void notifyProgress(long chunkSize, long downloadedSize, long totalSize)
	{
		synchronized(this.listeners)
		{
			for(LazyDownloadListener l : this.listeners)
			{
				l.onProgress(this, chunkSize, downloadedSize, totalSize);
			}
		}
	}
	
	private void startTask(boolean force)
	{
		// Cleared first, so an earlier stop does not end a new task at once, and a running task that
		// has not yet seen the stop goes on. An earlier cancel stays, and the task ends the download
		// as cancelled.
		this.stopRequested = false;
		// If a task is already running, no second one is started.
		if(!isPaused())
		{
			// start passes force true, so the task gets resume false and overwrites the file.
			// resume passes false, so the task gets resume true and appends to the bytes already
			// on disk.
			BackgroundExecutor.execute(new LazyDownloadTask(this, !force));
		}
	}
}
