package com.meldelix.livepoker.listeners;

import java.util.Vector;

/**
 * Callback for calls to get dynamic lobby cards.
 */
public interface GetDynamicLobbyCardsRequestListener {
    /**
     * Called upon success of the getDynamicLobbyCards request.
     * @param cards the vector containing all card contents
     */
    public void onCardsReceived(Vector cards);
    
    /**
     * Called upon failure of the getDynamicLobbyCards request.
     * @param errmes the error message associated with the status
     */
    public void onError(String errmes);
}
