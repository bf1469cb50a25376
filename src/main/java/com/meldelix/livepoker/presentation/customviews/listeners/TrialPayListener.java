package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Told when a TrialPay entry on the buy page is clicked.
 */
public interface TrialPayListener {
    void onTrialPayClick();
}
