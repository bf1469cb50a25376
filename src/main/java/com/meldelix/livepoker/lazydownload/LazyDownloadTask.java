/*
 * Runs one download on a background thread. It opens the URI and decides from the existing file
 * whether to skip, overwrite or append. It then copies the stream in 1024-byte chunks while
 * reporting progress, and finally reports finished, cancelled or stopped. setPaused(true) at the
 * start and setPaused(false) in the outer finally mark the task as running, which startTask checks
 * to avoid submitting a second task.
 */
package com.meldelix.livepoker.lazydownload;

import com.meldelix.livepoker.util.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

class LazyDownloadTask implements Runnable
{
	final LazyDownload download;
	final boolean resume;
	/**
	 * Starts equal to resume, but is cleared when the existing file has to be rewritten.
	 */
	boolean appendToFile;
	
	LazyDownloadTask(LazyDownload download, boolean resume)
	{
		this.download = download;
		this.resume = resume;
		this.appendToFile = resume;
	}
	
	@Override
	public void run()
	{
		AppLog.logDebug(LazyDownload.logTag, "Initiating download: " + this.download.uri.toString() + " to " + this.download.destination);

		this.download.setPaused(true);

		try
		{
			URLConnection connection = this.download.uri.toURL().openConnection();
			connection.setConnectTimeout(15000);
			connection.connect();
			
			// this will be useful to display download percentage
			// might be -1: server did not report the length
			long totalLength = connection.getContentLength();
			
			AppLog.logDebug(LazyDownload.logTag, "Initiating download: " + this.download.uri.toString() + " to " + this.download.destination + " Target file length is " + totalLength + " bytes");
			
			File targetFile = new File(this.download.destination);
			
			File parent = targetFile.getParentFile();
			
			if(parent != null){
				parent.mkdirs();
			}
			
			long downloadedLength = 0;
			
			if(targetFile.exists()){
				
				AppLog.logDebug(LazyDownload.logTag, "Initiating download: " + this.download.uri.toString() + " to " + this.download.destination + " File already exists");
				
				long length = targetFile.length();
				
				// An existing file whose size matches the reported length is taken as complete and
				// reported as cancelled, without reading the body.
				if(length == totalLength){
					
					AppLog.logDebug(LazyDownload.logTag, "Cancelling download: " + this.download.uri.toString() + " to " + this.download.destination + " Both files are the same size.");
					
					this.download.notifyCancelled();
					
					return;
				}
				
				// A fresh start, or a file longer than the server's length, overwrites the file.
				// For example, with 500 of 2000 bytes on disk, resume appends after skipping 500
				// input bytes, while start rewrites all 2000.
				if(!appendToFile || (length > totalLength)){
					
					
					AppLog.logDebug(LazyDownload.logTag, "Initiating download: " + this.download.uri.toString() + " to " + this.download.destination + " Sizes are different, deleting old file.");

					appendToFile = false; // clean slate
					
					this.download.notifyStarted();
					
				}
				else{
					
					downloadedLength = length;
					
					AppLog.logDebug(LazyDownload.logTag, "Initiating download: " + this.download.uri.toString() + " to " + this.download.destination + " Sizes are different, continuing download");

					this.download.notifyResumed();
					
				}
			}
			else{
				this.download.notifyStarted();
			}
			
			InputStream inputStream = connection.getInputStream();
			OutputStream outputStream = null;
			try{
			
			// skip data if necessary
			long toSkip = downloadedLength;
			// skip may return fewer bytes than asked, so it repeats until the prefix already saved
			// has been consumed.
			while(toSkip > 0){
				toSkip -= inputStream.skip(toSkip);
			}
			
			try{
				outputStream = new FileOutputStream(targetFile, appendToFile);
			} catch(IOException e){
				
				AppLog.logError(LazyDownload.logTag, "Error trying to open FileOutputStream: " + e.toString());
				
				// assume no storage but lets keep downloading unless cancel/stop is requested
				outputStream = null;
			}

			
			byte data[] = new byte[1024];
		    int count;
			
		    // The flags are checked before each read, so a stop or cancel takes effect after the
		    // chunk being handled.
		    while (!this.download.stopRequested && !this.download.cancelRequested && ((count = inputStream.read(data)) != -1))
		    {
		        downloadedLength += count;
                
                if(outputStream != null){
                	
                	outputStream.write(data, 0, count);
                	
                }
                
                
                this.download.notifyProgress(count, downloadedLength, totalLength);
		    }

		    }
		    finally{
		    // flushing output
		    try{
		    inputStream.close();
		    }
		    finally{
		    
		    if(outputStream != null){
		    	outputStream.close();
		    }
		    }
		    }
		    
		    // Only an exact match with the reported length counts as finished. Anything else ends
		    // as cancelled if cancel was requested, and as stopped otherwise.
		    if(downloadedLength == totalLength){
		    	this.download.notifyFinished();
		    }
		    else{
		    	
		    	if(this.download.cancelRequested){
		    		this.download.notifyCancelled();
		    	}
		    	else{
		    		this.download.notifyStopped();
		    	}
		    }
		}
		catch (IOException e)
		{
			// Logged, and listeners are told the download has stopped.
			AppLog.logError(LazyDownload.logTag, "Initiating download: " + this.download.uri.toString() + " to " + this.download.destination + " " + e.getMessage());
			this.download.notifyStopped();
		}
		finally
		{
			// Cleared even after failures, so a later start or resume can submit a new task.
			this.download.setPaused(false);
		}
	}
}
