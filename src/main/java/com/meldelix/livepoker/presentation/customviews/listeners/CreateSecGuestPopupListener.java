package com.meldelix.livepoker.presentation.customviews.listeners;

import com.meldelix.livepoker.zlib.DialogInfo;

/**
 * Receives the choices and results of the secured guest create popup.
 */
public interface CreateSecGuestPopupListener {
    void onFacebookLoginSelected();
    void onSecuredGuestLoginSelected();
    void onSecuredGuestPopupClosed();
    void onErrorMessage(String message);
    void onNewsReceived(DialogInfo dialog);
    void onSecuredGuestCreated();
}
