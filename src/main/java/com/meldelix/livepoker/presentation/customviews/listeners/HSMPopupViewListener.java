package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Receives the yes and help buttons of the HSM upsell popup.
 */
public interface HSMPopupViewListener {
    void onAccept();
    void onLearnMore();
}
