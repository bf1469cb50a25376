/*
 * Records whether a feature was shown today for each smart lobby item. It stores a key built from
 * the feature id and today's date under the item's name through Device's glow status, then
 * compares that stored value with a freshly built key.
 */
package com.meldelix.livepoker.happyhours;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.smartlobby.SmartLobbyItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HappyHourDailyTracker
{
	private static final String keySeparator = "_";
	private static final String dateFormatPattern = "MM/dd/yyyy";
	
	public static boolean isNotShownToday(final int featureId, SmartLobbyItem smartLobbyItem)
	{
		final String shownPrefix = Device.getGlowStatus(smartLobbyItem.getName());
		// A missing value, or a key from another day or another feature id, counts as not shown.
		// Each item name holds only one value, so marking a second feature replaces the first.
		final boolean isNotShownToday = (null == shownPrefix) || !(shownPrefix.equals(buildKey(featureId, todayDate())));
		return isNotShownToday;
	}

	public static void markShownToday(final int featureId, SmartLobbyItem smartLobbyItem)
	{
		Device.setGlowStatus(smartLobbyItem.getName(), buildKey(featureId, todayDate()));
	}
	
	private static String buildKey(final int featureId, final String date)
	{
		return featureId + HappyHourDailyTracker.keySeparator + date;
	}
	
	private static String todayDate()
	{
		final Calendar cal = Calendar.getInstance();
		return new SimpleDateFormat(HappyHourDailyTracker.dateFormatPattern).format(cal.getTime());
	}
}
