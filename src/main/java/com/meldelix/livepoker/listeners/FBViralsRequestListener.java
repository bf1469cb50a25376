package com.meldelix.livepoker.listeners;

/**
 * Listens for the virals report to be considered sent.
 */
public interface FBViralsRequestListener {
    
    /**
     * The request was sent.
     * @param amount the amount of chips awarded for the request
     */
    public void onRequestSent(long amount);
    
    /**
     * The virals report has been successfully sent.
     */
    public void onRequestSucceeded();
}
