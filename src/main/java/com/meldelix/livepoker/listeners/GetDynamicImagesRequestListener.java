package com.meldelix.livepoker.listeners;

import java.util.Vector;

/**
 * Callback for calls to get dynamic images.
 */
public interface GetDynamicImagesRequestListener {
    /**
     * Called upon success of the getDynamicImages request.
     * @param images the vector containing all image urls
     */
    public void onImagesReceived(Vector images);
    
    /**
     * Called upon failure of the getDynamicImages request.
     * @param errmes the error message associated with the status
     */
    public void onError(String errmes);
}
