/*
 * Receives a secured guest restore outcome, or a failure message.
 */
package com.meldelix.livepoker.guest;

public interface RestoreSecuredGuestRequestListener {
    void onResult(boolean isSuccess, String message);

    void onFailure(String message);
}
