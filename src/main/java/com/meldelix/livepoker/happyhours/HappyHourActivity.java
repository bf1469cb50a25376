/*
 * Maps each numeric happy-hour activity id to the string resource of its notification message;
 * fromId returns null for an id with no constant, and callers drop events carrying such an id.
 */
package com.meldelix.livepoker.happyhours;

import com.meldelix.livepokerclassic.R;

public enum HappyHourActivity
{
	SilverScratchers(1, R.string.HappyHour_FreeScratcherNotificationMessage);
	
	public final int activityId;
	public final int messageResId;
	
	HappyHourActivity(final int activityId, final int messageResId)
	{
		this.activityId = activityId;
		this.messageResId = messageResId;
	}
	
	public static HappyHourActivity fromId(final int activityId)
	{
		for(HappyHourActivity teh : HappyHourActivity.values())
		{
			if(teh.activityId == activityId) return teh;
		}
		
		return null;
	}
}
