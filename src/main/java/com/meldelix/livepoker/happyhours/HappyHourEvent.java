package com.meldelix.livepoker.happyhours;

import android.content.Context;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.LivePokerNotification;
import com.meldelix.livepoker.util.LocalNotification;
import com.meldelix.livepokerclassic.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class HappyHourEvent
{
	private final static String logTag = "HappyHourEvent";
	private final static String happyHourIdKey = "happy_hour_id";
	private final static String activityIdKey = "activity_id";
	private final static String startDateKey = "start_date";
	private final static String endDateKey = "end_date";
	private final static String repeatKey = "repeat";
	private final static String startTimeKey = "start_time";
	private final static String durationKey = "duration";
	private final static String defaultDateText = "Jan 01 1970";
	private final static int DAYS_IN_WEEK = 7;
	
	/**
	 * SimpleDateFormat is not thread-safe, and this one instance is shared by every event
	 * constructor.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.US);
		
	private int happyHourId;
	private HappyHourActivity activity;
	private Date startDate;
	private Date endDate;
	/**
	 * Bit n set enables the day whose Calendar.DAY_OF_WEEK is n + 1, so bit 0 is Sunday. For
	 * example, 0x41 enables Sunday and Saturday.
	 */
	private int daysMask;
	/**
	 * Seconds after local midnight; 5400 means 01:30.
	 */
	private int startSeconds;
	// Length of the event in seconds, counted from the start time; this is
	// not the end time.
	private int durationSeconds;
	
	public HappyHourEvent(final JSONObject data)
	{
		AppLog.logDebug(HappyHourEvent.logTag, "Happy hour event data: " + data);
		
		this.happyHourId = data.optInt(HappyHourEvent.happyHourIdKey, 0);
		int activityId = data.optInt(HappyHourEvent.activityIdKey, -1);
		this.activity = HappyHourActivity.fromId(activityId);
		// The dates stay null on this path, so such an event must not reach isActiveNow or
		// scheduling.
		if(this.activity == null)
		{
			AppLog.logError(HappyHourEvent.logTag, "Failed to get activity for id " + activityId);
			return;
		}
		
		// A missing end_date parses to midnight on the epoch day, so the event is already over and
		// never active.
		String startDate = data.optString(HappyHourEvent.startDateKey, HappyHourEvent.defaultDateText);
		String endDate = data.optString(HappyHourEvent.endDateKey, HappyHourEvent.defaultDateText);
		try
		{
			this.startDate = HappyHourEvent.dateFormat.parse(startDate);
			this.endDate = HappyHourEvent.dateFormat.parse(endDate);
		}
		catch(ParseException ex)
		{
			AppLog.logError(HappyHourEvent.logTag, "Exception parsing dates: " + ex.toString());
			// Both dates end up in the past, 2 s and 1 s before now, so the event is never active.
			this.startDate = new Date(System.currentTimeMillis() - 2000);
			this.endDate = new Date(System.currentTimeMillis() - 1000);
		}
		// A missing repeat gives mask 0, which enables no day: the event is never active and no
		// fire time is found.
		this.daysMask = data.optInt(HappyHourEvent.repeatKey, 0);
		this.startSeconds = data.optInt(HappyHourEvent.startTimeKey, 0);
		this.durationSeconds = data.optInt(HappyHourEvent.durationKey, 0);
	}

	public HappyHourActivity getActivity()
	{
		return this.activity;
	}
	
	/**
	 * Skips scheduling while the event is active. Every happy hour event uses the same HAPPY_HOUR
	 * notification id.
	 */
	public void scheduleLocalNotification(final Context context)
	{
		if(this.isActiveNow())
		{
			AppLog.logVerbose(HappyHourEvent.logTag, "Aborting Local Notif because the event is currently active.");
			return;
		}
		
		AppLog.logVerbose(HappyHourEvent.logTag, "Scheduling " + this);
		
		Date notificationTime = this.computeFireTime(context);
		if(notificationTime != null)
		{
			AppLog.logVerbose(HappyHourEvent.logTag, "Scheduling Local Notif at " + notificationTime.toString() + " (" + notificationTime.getTime() + ")");
			LocalNotification localNotif = new LocalNotification();
			localNotif.id = LivePokerNotification.NotificationType.HAPPY_HOUR.getId();
			localNotif.title = context.getResources().getString(R.string.HappyHour_NotificationTitle);
			localNotif.message = context.getResources().getString(this.activity.messageResId);
			localNotif.fireTime = notificationTime.getTime();
			localNotif.schedule(context);
		}
		else
		{
			AppLog.logVerbose(HappyHourEvent.logTag, "Failed to schedule local notif for Happy Hour Event " + this);				
		}
	}
	
	/**
	 * Checks today and the next seven days in order. The first enabled day whose start is past
	 * endDate ends the search with null. The first enabled day whose start is after now and not
	 * before startDate is returned; otherwise null.
	 */
	private Date computeFireTime(final Context context)
	{
		// Look for the first enabled day, starting today, whose start time
		// is still in the future.
		Date now = new Date();
		
		Calendar cal = new GregorianCalendar(TimeZone.getDefault());
		cal.setTime(now);

		int today = cal.get(Calendar.DAY_OF_WEEK);
		Date targetDate = null;

		for(int dayIndex = 0; dayIndex <= HappyHourEvent.DAYS_IN_WEEK; dayIndex++)
		{
			// Maps the offset to a day bit. If today is Thursday (5) and dayIndex is 3, (3 + 5 -
			// 1) % 7 = 0, which is Sunday's bit.
			int currentBit = 1 << ((dayIndex + today - 1) % HappyHourEvent.DAYS_IN_WEEK);
			
			if((currentBit & this.daysMask) != 0)
			{
				Calendar fireTime = (Calendar)cal.clone();
				
				// Getting the relative date
				fireTime.add(Calendar.DAY_OF_YEAR, dayIndex);
				
				// Resetting the time to midnight
				fireTime.set(Calendar.SECOND, 0);
				fireTime.set(Calendar.MINUTE, 0);
				fireTime.set(Calendar.HOUR_OF_DAY, 0);
				
				// Adding the event's launch time to it.
				fireTime.add(Calendar.SECOND, this.startSeconds);
				
				// Now compare with the happy hour period, in case it has
				// already ended.
				targetDate = fireTime.getTime();
				
				// endDate is midnight of its day, so a start later than midnight on the end day
				// itself counts as past the end.
				if(targetDate.after(this.endDate))
				{
					AppLog.logVerbose(HappyHourEvent.logTag, "Aborting Local Notif because the fire day is after the end of the happy hour period.");
					targetDate = null;
					break;
				}
				
				// We are done searching for the first time that this should
				// appear, otherwise we keep looking
				if(targetDate.compareTo(now) > 0 && !targetDate.before(this.startDate))
				{
					break;
				}
				targetDate = null;
			}
		}
		
		return targetDate;
	}
	
	// Check if this is supposed to be running now
	public boolean isActiveNow()
	{
		Date now = new Date();
		
		// Make sure the date range is correct first
		if(this.startDate.after(now) || this.endDate.before(now))
		{
			return false;
		}
		
		// Make sure the current day is enabled
		final Calendar nowCal = new GregorianCalendar(TimeZone.getDefault());
		nowCal.setTime(now);
		
		int today = nowCal.get(Calendar.DAY_OF_WEEK);
		// Same bit layout as daysMask: Sunday is bit 0.
		int currentBit = 1 << (today - 1);
		
		if((currentBit & this.daysMask) == 0)
		{
			return false;
		}
		
		// Make sure we are in the event's time frame
		int hour = nowCal.get(Calendar.HOUR_OF_DAY);
		int minutes = nowCal.get(Calendar.MINUTE);
		int startHour = this.startSeconds / 3600;
		int startMins = this.startSeconds % 3600 / 60;
		
		if((hour < startHour) || ((hour == startHour) && (minutes < startMins)))
		{
			return false;
		}
		
		// The window does not wrap past midnight. A start of 82800 plus 7200 gives endHour 25, so
		// the event runs to the end of the day and is off after midnight.
		int endHour = (this.startSeconds + this.durationSeconds) / 3600;
		int endMins = (this.startSeconds + this.durationSeconds) % 3600 / 60;
		
		if((hour > endHour) || ((hour == endHour) && (minutes > endMins)))
		{
			return false;
		}
		
		return true;
	}
	
	public int getStartSeconds()
	{
		return this.startSeconds;
	}
	
	/**
	 * Seconds after midnight; may exceed 86400.
	 */
	public int getEndSeconds()
	{
		return this.startSeconds + this.durationSeconds;
	}
	
	@Override
	public String toString()
	{
		return "HappyHourEvent: Activity " + this.activity.activityId + ", days " + this.daysMask + " starting at " + this.startSeconds + " for " + this.durationSeconds + " seconds";
	}
}
