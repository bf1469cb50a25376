/*
 * Cancels one given download on the binder's service download manager, holding the manager's lock
 * so the cancel cannot interleave with the pause and resume tasks.
 */
package com.meldelix.livepoker;

import com.meldelix.livepoker.lazydownload.LazyDownload;

class LazyDownloadTask implements Runnable {
  final private LazyDownloadBinder outer;
  final private LazyDownload download;
	LazyDownloadTask(final LazyDownloadBinder outer, final LazyDownload download) {
    this.outer = outer;
    this.download = download;
  }

  @Override
  public void run() {
    synchronized (outer.service.downloadManager) {
			outer.service.downloadManager.cancel(download);
		}
	}
}
