package com.meldelix.livepoker.payments;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.util.AppLog;

/**
 * The PurchaseStateTracker is used to save off whether or not a purchase 
 * is currently in progress.
 */
public class PurchaseStateTracker 
{
	/**
	 * Name of this tracker.
	 */
	private static final String PREFS_NAME = "PurchaseStateTracker";
	
	/**
	 * The "in progress" flag for a package id is a boolean value that is stored
	 * in a preference file named after the package id.
	 */
	private static final String IN_PROGRESS_KEY = "InProgress";
	
	/**
	 * So that we can better guess whether or not a in progress flag represents
	 * the current purchase, we will also track the time we set the flag. Once this
	 * time has expired the flag is no longer considered to be in progress.
	 */
	private static final String TIMESTAMP_KEY = "Timestamp";
	
	/**
	 * The amount of time we will wait until we start tracking another
	 * purchase for this package id. This is done in MS. Currently this is 
	 * set to 4 hours.
	 */
	private static final long IN_PROGRESS_TIMEOUT_MS = 
		(1000 * 60 * 60 * 4);
	
	/**
	 * Returns true if there is a purchase request in progress for the specified package
	 * id.
	 * 
	 * @param	pid	The package id that we are checking the state of.
	 * 
	 * @return	true if there is a purchase request in progress for the specified package
	 * id, false if there is not.
	 */
	public static boolean isInProgress(int pid)
	{
		// Id 0 is always reported as not in progress, and preferences are not read for it.
		return (pid == 0) ? false : isInProgress(Integer.toString(pid));
	}
	
	/**
	 * Returns true if there is a purchase request in progress for the specified package
	 * id that has not timed out.
	 * 
	 * @param	pid	The package id that we are checking the state of.
	 * 
	 * @return	true if there is a purchase request in progress for the specified package
	 * id, false if there is not.
	 */
	public static boolean isInProgress(String pid)
	{
		// Each pid has its own preferences file named by its string form, so the int 123 and the
		// string "123" share one flag.
		SharedPreferences prefs = LivePokerApplication.getContext().getSharedPreferences(pid, Context.MODE_PRIVATE);
		
		// Determine if we have an in progress flag.
		boolean inProgress = prefs.getBoolean(IN_PROGRESS_KEY, false);
		
		// Now check to see if this purchase has timed out.
		if (inProgress) {
			// A flag with no stored timestamp reads 0 and is therefore treated as expired.
			Long timestamp = prefs.getLong(TIMESTAMP_KEY, 0);
			// The timeout is 4 × 3,600,000 = 14,400,000 ms. A flag set at 10:00 stops counting at
			// exactly 14:00, since the test is >=. If the clock moves backwards, the difference
			// goes negative and the flag stays in progress.
			if (System.currentTimeMillis()-timestamp >= IN_PROGRESS_TIMEOUT_MS) {
				inProgress = false;
			}
		}
		
		AppLog.logDebug("PurchaseStateTracker", "pid: " + pid
				+ " is a purchase in progress: " + inProgress);
		return inProgress;
	}
	
	/**
	 * Stores a in progress flag which represents whether or not the application
	 * is waiting on results that are associated with a package id.
	 * 
	 * @param	pid	The package id that is being posted a purchase request.
	 * @param	inProgress 	True if there is a purchase in progress for the specified
	 * package id, false if not.
	 */
	public static void setInProgress(int pid, boolean inProgress)
	{
		// Unlike isInProgress(int), id 0 is not skipped here.
		setInProgress(Integer.toString(pid), inProgress);
	}
	
	/**
	 * Stores a in progress flag which represents whether or not the application
	 * is waiting on results that are associated with a package id.
	 * 
	 * @param	pid	The package id that is being posted a purchase request.
	 * @param	inProgress 	True if there is a purchase in progress for the specified
	 * package id, false if not.
	 */
	public static void setInProgress(String pid, boolean inProgress)
	{
		// Set the in progress flag in the preference file.
		SharedPreferences prefs = LivePokerApplication.getContext().getSharedPreferences(
				pid, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		// The timestamp is refreshed even when the flag is being cleared.
		edit.putBoolean(IN_PROGRESS_KEY, inProgress);
		
		// Also set the timestamp used to track if the in progress flag has timed out.
		edit.putLong(TIMESTAMP_KEY, System.currentTimeMillis());
		
		AppLog.logDebug("PurchaseStateTracker", "setting is in progress flag for pid: "
				+ pid + " to: " + inProgress);
		// commit writes synchronously, so a following isInProgress call sees the new value.
		edit.commit();
	}
}
