/*
 * Table from notification type ordinal to case number: TIMED_INCENTIVIZED gets 1, and every other
 * type stays 0.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.LivePokerNotification.NotificationType;

class NotificationTypeSwitchMap
	{
	static	final	int []				switchMap				= new int [NotificationType.values().length];
	
	static
		{
		// Swallowing NoSuchFieldError lets the table still load, with all zeros, if that constant
		// is missing at runtime.
		try	{ NotificationTypeSwitchMap.switchMap [NotificationType.TIMED_INCENTIVIZED.ordinal ()] = 1; } catch (NoSuchFieldError e) { }
		}
	}
