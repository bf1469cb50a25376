package com.meldelix.livepoker.presentation.customviews;

/**
 * Called after the shared dialog is cancelled, including when a new popup replaces it.
 */
public interface MessagePopupBaseView$CloseListener {
    void onClose();
}
