/*
 * Builds the list of happy-hour events from a JSON array and answers queries about them. The
 * constructor keeps only entries that are JSON objects and whose event resolved to a known
 * activity, and logs the rest. Each query walks the events in array order and acts on the first
 * one active at the moment of the call. scheduleNotifications hands every kept event the context
 * so it can schedule its own local notification.
 */
package com.meldelix.livepoker.happyhours;

import android.content.Context;

import com.meldelix.livepoker.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HappyHourData
{
	private final static String logTag = "HappyHourData";
	
	private List<HappyHourEvent> events;

	/**
	 * Uses an empty array, so every query reports nothing active.
	 */
	public HappyHourData()
	{
		this(new JSONArray());
	}
	
	
	public HappyHourData(final JSONArray happyHourData)
	{
		this.events = new ArrayList<HappyHourEvent>();
		
		for(int i = 0; i < happyHourData.length(); i++)
		{
			JSONObject happyHourDatum = happyHourData.optJSONObject(i);
			if(happyHourDatum == null)
			{
				AppLog.logError(HappyHourData.logTag, "Failed to get event data from happy hour data at index " + i);
				continue;
			}
			
			HappyHourEvent event = new HappyHourEvent(happyHourDatum);
			if(event.getActivity() == null)
			{
				AppLog.logError(HappyHourData.logTag, "Event does not seem to have an activity");
				continue;
			}
			
			this.events.add(event);
		}
	}
	
	public void scheduleNotifications(final Context context)
	{
		for(HappyHourEvent event : this.events)
		{
			event.scheduleLocalNotification(context);
		}
	}
	
	public HappyHourEvent findActiveEvent()
	{
		for(HappyHourEvent teh: this.events)
		{
			if(teh.isActiveNow()) return teh;
		}
		
		return null;
	}
	
	public boolean hasActiveEvent()
	{
		for(HappyHourEvent teh: this.events)
		{
			if(teh.isActiveNow()) return true;
		}
		
		return false;
	}
	
	public boolean isActive(final HappyHourActivity activity)
	{
		for(HappyHourEvent teh: this.events)
		{
			if((teh.getActivity() == activity) && teh.isActiveNow()) return true;
		}
		
		return false;
	}
	
	/**
	 * Returns the first matching active event's start time in seconds from midnight, or -1 when
	 * none is active. getEndSeconds adds the duration, so a start of 72000 with a duration of 3600
	 * gives 75600.
	 */
	public int getStartSeconds(final HappyHourActivity activity)
	{
		for(HappyHourEvent teh: this.events)
		{
			if((teh.getActivity() == activity) && teh.isActiveNow()) return teh.getStartSeconds();
		}
		
		return -1;
	}
	
	public int getEndSeconds(final HappyHourActivity activity)
	{
		for(HappyHourEvent teh: this.events)
		{
			if((teh.getActivity() == activity) && teh.isActiveNow()) return teh.getEndSeconds();
		}

		return -1;
	}
}
