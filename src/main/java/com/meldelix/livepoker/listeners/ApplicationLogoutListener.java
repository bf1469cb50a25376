package com.meldelix.livepoker.listeners;

/**
 * Listener for the application logout request.
 */
public interface ApplicationLogoutListener {
    
    /**
     * Notification that the application logout has started.
     */
    public void onLogoutStarted();
    
    /**
     * Notification that the application logout has finished.
     */
    public void onLogoutFinished();
}
