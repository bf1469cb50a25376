package com.meldelix.livepoker.listeners;

/**
 * Listener for the results from the DailyDrip claim request.
 */
public interface DailyDripClaimListener {
    
    /**
     * Receive the results from a daily drip claim request.
     * @param result the results of the request
     * @param newBalance the updated chip balance if the request succeeded.
     */
    public void onClaimResult(boolean result, long newBalance);
}
