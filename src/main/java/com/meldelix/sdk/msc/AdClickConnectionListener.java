/*
 * Reports the outcome of an ad-click HTTP request to an MSCTrack. A connection exception or any
 * status other than 200 calls onAdClickFailed; a 200 reads and logs the body, then calls
 * onAdClickSuccess.
 */
package com.meldelix.sdk.msc;

import com.meldelix.sdk.util.ConnectionListener;
import android.util.Log;

import java.io.InputStream;

import org.apache.http.HttpMessage;

class AdClickConnectionListener implements ConnectionListener
{
	final MSCTrack track;
	
	AdClickConnectionListener(MSCTrack track)
	{
		this.track = track;
	}
	
	@Override
	public void onConnectionException(Exception e)
	{
		track.onAdClickFailed();
	}

	@Override
	public void onConnection(int cliResponseCode, InputStream inputStream, HttpMessage httpMessage)
	{
		if(cliResponseCode != 200)
		{
			track.onAdClickFailed();
			Log.e(MSCTrack.TAG, "Ad Click Reporting failed with status code: " + cliResponseCode);
		}
		else
		{
			String response = null;
			// A failure to read the body is only logged, and the click still counts as a success.
			try
			{
				response = track.readResponseFromStream(inputStream);
			}
			catch(Throwable t)
			{
				Log.e(MSCTrack.TAG, "Error reading response from stream", t);				
			}
			Log.i(MSCTrack.TAG, "response: " + response);
			track.onAdClickSuccess();
		}
	}	
}
