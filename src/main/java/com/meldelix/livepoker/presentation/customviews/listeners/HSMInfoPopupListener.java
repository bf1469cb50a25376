package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Receives the OK and close buttons of the HSM info popup.
 */
public interface HSMInfoPopupListener {
    void onConfirm();
    void onDismiss();
}
