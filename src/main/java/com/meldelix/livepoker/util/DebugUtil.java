/*
 * Static logging helpers: the message methods forward to AppLog under the fixed tag CardGame, and
 * logHeapInfo writes Java and native heap figures to the debug log.
 */
package com.meldelix.livepoker.util;

import android.content.Context;
import android.os.Debug;

/**
 * utility to help with debugging
 *
 */
public class DebugUtil {
	
	/**
	 * prints a message to the log
	 */
	public static void logDebug(String message) {
		AppLog.logInfo("CardGame", message);
	}

	public static void logInfo(String message) {
		AppLog.logWarning("CardGame", message);
	}
	
	
	/**
	 * print heap information
	 */
	public static void logHeapInfo(Context c) {	       
		// Runtime figures are in bytes; totalMemory is the heap currently reserved and maxMemory
		// the most it may grow to.
		AppLog.logDebug("printHeapInfo", "Total memory is " + Runtime.getRuntime().totalMemory()
			       + ", free memory is " + Runtime.getRuntime().freeMemory() + ", max memory is " + Runtime.getRuntime().maxMemory());

	   AppLog.logDebug("printHeapInfo", "memory getNativeHeapSize " + Debug.getNativeHeapSize());
	   AppLog.logDebug("printHeapInfo", "memory getNativeHeapFreeSize " + Debug.getNativeHeapFreeSize());
	   AppLog.logDebug("printHeapInfo", "memory   getNativeHeapAllocatedSize " + Debug.getNativeHeapAllocatedSize());
	}
}
