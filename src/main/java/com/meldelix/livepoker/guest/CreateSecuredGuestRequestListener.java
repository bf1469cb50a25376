/*
 * Gets a secured guest creation outcome: the server verdict, or a request error.
 */
package com.meldelix.livepoker.guest;

public interface CreateSecuredGuestRequestListener {
    void onResult(boolean isSuccess, String message);

    void onCreateFailure(String message);
}
