package com.meldelix.livepoker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a bitmap and posts the result to the UI handler.
 */
final class BitmapDownloadTask implements Runnable
{
final URL url;

BitmapDownloadTask(URL url)
{
	this.url = url;
}

/**
 * Downloads and decodes the bitmap, then reports success or failure.
 */
@Override
public void run()
{
	URLConnection conn = null;
	try
	{
		// Download the bitmap from the internet.
		conn = url.openConnection();
		// Connect timeout is 10 s and read timeout is 30 s.
		conn.setConnectTimeout(10000); // XXX specify these values elsewhere
		conn.setReadTimeout(30000);
		conn.connect();
		InputStream inputStream = new BufferedInputStream(conn.getInputStream());
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
		BitmapHelper.normalizeDensity(bitmap);
		inputStream.close();
		// Both outcomes are posted to the UI handler, so the BitmapHelper callbacks run there, not
		// on the download thread. Any exception, including runtime ones, counts as a failure.
		UiHandler.getInstance().post(new DownloadSuccessTask(this, bitmap));
	}
	catch (Exception e)
	{
		e.printStackTrace();
		UiHandler.getInstance().post(new DownloadFailureTask(this, e));
	}
	finally
	{
		try
		{
			// Only HTTP connections have disconnect(). A failed disconnect is only logged.
			if (conn != null && conn instanceof HttpURLConnection)
			{
				((HttpURLConnection)conn).disconnect();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
}
