/*
 * Contract for a download queue over LazyDownload subtypes. LazyDownloadManager implements it for
 * LazyDownload and always reports itself available.
 */
package com.meldelix.livepoker.lazydownload;

import java.net.URI;

public interface LazyDownloader<T extends LazyDownload>
{
	public boolean isAvailable();
	public void enqueue(URI uri, String destination);
	public void add(T download);
	public void cancel(T download);
	public void pause();
	public void resume();
}
