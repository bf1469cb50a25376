/*
 * Parses a count response and hands the total to an XPromoCountListener. onConnection reads the
 * whole body into one string and expects a JSON object whose result is "success" and whose
 * data.res.t holds the count. It passes that count to updateCount, and every other shape is only
 * logged. The HTTP status code is not checked, and connection exceptions are only logged.
 */
package com.meldelix.sdk.msc;

import com.meldelix.sdk.util.ConnectionListener;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpMessage;
import org.json.JSONObject;

class CountConnectionListener implements ConnectionListener
{
	final MSCCounter counter;
	private final XPromoCountListener listener;

	public CountConnectionListener(MSCCounter counter, XPromoCountListener listener)
	{
		this.counter = counter;
		this.listener = listener;
	}

	@Override
	public void onConnection(int code, InputStream is, HttpMessage message)
	{
        // An IOException partway through keeps the lines read so far, so parsing then sees a
        // partial body.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try
        {
            while ((line = br.readLine()) != null)
            {
                sb.append(line+"\n");
            }
        }
        catch(IOException io)
        {
            io.printStackTrace();
        }
        String result = sb.toString();
        
        try
        {
        	// Malformed JSON, or a data or res value that is not an object, throws here or below
        	// and ends in the catch that logs the parse error.
        	JSONObject jsonObj = new JSONObject(result);
        	if(jsonObj != null)
        	{
	        	// Make sure the meta data is returned correctly
                if(!(jsonObj.has("result") && "success".equals(jsonObj.getString("result"))))
        		{
        			Log.e(MSCCounter.TAG, "Bad result from DAPI badge count: " + result);
        		}
        		else if(jsonObj.has("data"))
        		{
        			JSONObject dataObj = jsonObj.getJSONObject("data");
        			if(dataObj != null && dataObj.has("res"))
        			{
                        JSONObject resObj = dataObj.getJSONObject("res");
                        if(resObj != null && resObj.has("t"))
        				{
        					// For example, {"result":"success","data":{"res":{"t":5}}} calls
        					// updateCount(5), while a t that cannot be read as a number gives 0.
        					int totalCount = resObj.optInt("t", 0);
			
                            // Trigger the update of the promo count
                            this.listener.updateCount(totalCount);
            			}
                        else
        				{
		        			Log.e(MSCCounter.TAG, "res unparseable or missing res:t");          				
        				}
                    }
			        else
			        {
			        	Log.e(MSCCounter.TAG, "Data unparseable or missing data:res");
			        }
		        }
                else
                {
                    Log.e(MSCCounter.TAG, "Missing data element from DAPI response");
                }
        	}
        }
        catch(Throwable t)
        {
        	Log.e(MSCCounter.TAG, "Could not parse badge count response: " + t);
        }
        Log.d(MSCCounter.TAG, "result = " + result);
	}

	@Override
	public void onConnectionException(Exception e)
	{
		Log.e(MSCCounter.TAG, "Error Connecting to DAPI in MSCCounter", e);
	}
}
