package com.meldelix.livepoker.listeners;

/**
 * Interface for a listener to listen for requested name change results
 */
public interface SetGuestNameRequestListener {
    /**
     * @param guestName the name the result is for
     * @param errorCode the error code of the request
     */
    public void onGuestNameSet(String guestName, int errorCode);

    /**
     * @return the name being sent with the request
     */
	public String getGuestName();
}
