package com.meldelix.sdk.msc;

import com.meldelix.sdk.util.ConnectionListener;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpMessage;
import org.json.JSONObject;

/**
 * Parses the badge-count response and passes a positive count, together with its modify time, to
 * the listener.
 */
class BadgeCountConnectionListener implements ConnectionListener
{
	final MSCCounter counter;

	private final XPromoBadgeCountListener badgeListener;
	private final String lastModifyTime;
	private final String cachedModifyTime;

	public BadgeCountConnectionListener(MSCCounter counter, XPromoBadgeCountListener listener, String lastModifyTime,
										String cachedModifyTime)
	{
		this.counter = counter;
		this.badgeListener = listener;
		this.lastModifyTime = lastModifyTime;
		this.cachedModifyTime = cachedModifyTime;
	}

	/**
	 * The HTTP status code is not checked; the body is used only if it carries "result":"success".
	 */
	@Override
	public void onConnection(int code, InputStream is, HttpMessage message)
	{
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try
        {
            // An IOException ends the reading, and whatever was read so far is still parsed.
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
        			JSONObject dataObj = jsonObj.optJSONObject("data");
        			// A response that lacks any of sdt, edt, mdt or val is ignored without a log
        			// entry.
        			if(dataObj != null
                            && dataObj.has("sdt") && dataObj.has("edt") && dataObj.has("mdt") && dataObj.has("val"))
        			{
        				try
        				{
                            // Just decide whether we should update the UI if the new modify time is greater than the old one
	        				boolean shouldUpdateUI = false;

                            // First, check to see if we are forcing an update
                            boolean forceUpdate = false;

                            try
                            {
                                // Create a string builder to hold the Start Date in string form
                                StringBuilder sdtBuilder = new StringBuilder();
                                sdtBuilder.append(dataObj.optString("sdt", ""));

                                // Check to see if the string matches a condition that requests forcing an update
                                forceUpdate = sdtBuilder.toString().equals("default");

                                // Check End Date string, if this is also default, then set the flag
                                sdtBuilder.setLength(0);
                                sdtBuilder.append(dataObj.optString("edt", ""));
                                // An update is forced only when both sdt and edt equal "default".
                                // A missing field reads as "" and does not force an update.
                                forceUpdate = (forceUpdate && sdtBuilder.toString().equals("default"));

                            }
                            catch(Throwable t)
                            {
                                Log.w(MSCCounter.TAG, "Error evaulating force condition for MSC Badge Count", t);
                                forceUpdate = false;
                            }

                            // Determine if we are going to update or not
                            if(forceUpdate)
                            {
                                shouldUpdateUI = true;
                            }
                            else if(lastModifyTime == null || cachedModifyTime == null ||
                                    !lastModifyTime.equals(dataObj.getString("mdt")) ||
                                    !cachedModifyTime.equals(lastModifyTime))
                            {
                                // Reached when either stored time is null, mdt differs from
                                // lastModifyTime, or the two stored times differ. If both stored
                                // times and mdt are all "X", nothing is updated.
                                shouldUpdateUI = true;
                            }

                            // Modify time is different, so we should update the UI and store the new modify time
                            if(shouldUpdateUI)
                            {
                                // A zero, negative or non-numeric val is dropped, so the badge is
                                // not cleared and mdt is not stored.
                                int badgeCount = dataObj.optInt("val", 0);
                                if(badgeCount > 0)
                                {
                                    // Trigger the update of the badge count
                                    this.badgeListener.updateCount(badgeCount, dataObj.getString("mdt"));
                                }
                            }
            			}
            			catch(Throwable t)
            			{
            				Log.e(MSCCounter.TAG, "Error updating badage count", t);
            			}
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
        // The raw response is logged on every path, including the failure paths.
        Log.d(MSCCounter.TAG, "result = " + result);
	}

	@Override
	public void onConnectionException(Exception e)
	{
		Log.e(MSCCounter.TAG, "Error Connecting to DAPI in MSCCounter", e);
	}
}
