/*
 * Runs on the UI handler after a failed bitmap download, passing the task's URL and exception to
 * BitmapHelper.onDownloadFailed.
 */
package com.meldelix.livepoker.util;

class DownloadFailureTask implements Runnable
{
final BitmapDownloadTask task;
final Exception exception;

DownloadFailureTask(BitmapDownloadTask task, Exception exception)
{
	this.task = task;
	this.exception = exception;
}

@Override
public void run()
{
	BitmapHelper.onDownloadFailed(task.url, exception);
}
}
