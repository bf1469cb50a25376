package com.meldelix.livepoker.guest;

public interface SecuredGuestAvatarPurchaseRequestListener {
    void onResult2(boolean isSuccess, String message, String token);

    void onFailure2(String message);
}
