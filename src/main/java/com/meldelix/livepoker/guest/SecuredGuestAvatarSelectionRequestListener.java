/*
 * Receives an avatar selection outcome with the avatar id, or a failure message.
 */
package com.meldelix.livepoker.guest;

public interface SecuredGuestAvatarSelectionRequestListener {
    void onResult(boolean isSuccess, String message, String avatarId);

    void onFailure(String message);
}
