/*
 * Gets a password change outcome: the server verdict, or a request error.
 */
package com.meldelix.livepoker.guest;

public interface ChangePasswordSecuredGuestRequestListener {
    void onResult(boolean isSuccess, String message);

    void onFailure(String message);
}
