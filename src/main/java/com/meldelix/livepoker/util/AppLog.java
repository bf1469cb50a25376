/*
 * Wraps android.util.Log so that each level is written only when its switch is on. The error,
 * warning, debug, info and verbose switches all take GameConfig.debugMode, so release builds write
 * nothing. NEVER_LOG is checked first in every method and silences all levels when true. There is
 * no state beyond these constants.
 */
package com.meldelix.livepoker.util;

import android.util.Log;

import com.meldelix.livepoker.application.GameConfig;

public class AppLog
{
    /**
     * Master kill switch: setting it true overrides every per-level flag below.
     */
    static final boolean NEVER_LOG = false;
    
    public static final boolean DEBUG_BUILD = GameConfig.debugMode;
    static final boolean ERROR_ENABLED = GameConfig.debugMode;
    static final boolean WARN_ENABLED = GameConfig.debugMode;
    
    public static void logError(String tag, String message, Exception e)
    {
        if(!NEVER_LOG && ERROR_ENABLED)
            Log.e(tag, message, e);
    }
    
    /**
     * For an Exception argument Java picks the more specific overload above; both log identically.
     */
    public static void logError(String tag, String message, Throwable e)
    {
        if(!NEVER_LOG && ERROR_ENABLED)
            Log.e(tag, message, e);
    }

    public static void logError(String tag, String message)
    {
        if(!NEVER_LOG && ERROR_ENABLED)
            Log.e(tag, message);
    }
    
    public static void logWarning(String tag, String message)
    {
        if(!NEVER_LOG && WARN_ENABLED)
            Log.w(tag, message);
    }
    
    public static void logDebug(String tag, String message)
    {
        if(!NEVER_LOG && DEBUG_BUILD)
            Log.d(tag, message);
    }
    
    public static void logInfo(String tag, String message)
    {
        if(!NEVER_LOG && DEBUG_BUILD)
            Log.i(tag, message);
    }
    
    public static void logVerbose(String tag, String message)
    {
        if(!NEVER_LOG && DEBUG_BUILD)
            Log.v(tag, message);
    }
    
    public static boolean isTraceEnabled()
    {
        // The hard-coded false makes this return false whatever NEVER_LOG holds.
        return !NEVER_LOG && false;
    }
    
    public static boolean isDebugBuild()
    {
        return DEBUG_BUILD;
    }
}
