/*
 * Receives an avatar purchase outcome with its token, or a failure message.
 */
package com.meldelix.livepoker.guest;

public interface SecuredGuestAvatarPurchaseRequestListener {
    void onPurchaseResult(boolean isSuccess, String message, String token);

    void onPurchaseFailure(String message);
}
