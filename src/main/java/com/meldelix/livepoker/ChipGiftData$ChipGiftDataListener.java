package com.meldelix.livepoker;

/**
 * Callbacks as a gift's claim, send-back, pending or details state changes.
 */
public interface ChipGiftData$ChipGiftDataListener
{
    void onDetailsRequested();
    void onClaimed();
    void onClaimFailed();
    void onSentBack();
    void onPendingChanged();
}
