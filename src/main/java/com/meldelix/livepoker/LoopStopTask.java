/*
 * Resumes the service's download manager under the manager's lock, serializing with other tasks
 * locking it.
 */
package com.meldelix.livepoker;

class LoopStopTask implements Runnable {
  final private LazyDownloadBinder outer;
  
  LoopStopTask(final LazyDownloadBinder outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
		synchronized (outer.service.downloadManager) {
			outer.service.downloadManager.resume();
		}		
	}
}
