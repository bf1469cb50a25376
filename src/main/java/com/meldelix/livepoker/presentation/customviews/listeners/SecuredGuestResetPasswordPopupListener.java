package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Receives the outcome of the secured guest reset password popup.
 */
public interface SecuredGuestResetPasswordPopupListener {
    void onResetPasswordSuccess();
    void onResetPasswordError(String message);
    void onResetPasswordClosed();
    void onResetPasswordInvalidInput();
}
