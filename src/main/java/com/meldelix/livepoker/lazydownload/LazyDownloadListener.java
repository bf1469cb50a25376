/*
 * Called from the thread running a download's task while its listener list is locked. onFinished
 * or onCancelled is the final call.
 */
package com.meldelix.livepoker.lazydownload;

public interface LazyDownloadListener
{
	public void onProgress(LazyDownload download, long chunkSize, long downloadedSize, long totalSize);
	public void onStarted(LazyDownload download);
	public void onFinished(LazyDownload download);
	public void onStopped(LazyDownload download);
	public void onResumed(LazyDownload download);
	public void onCancelled(LazyDownload download);
}
