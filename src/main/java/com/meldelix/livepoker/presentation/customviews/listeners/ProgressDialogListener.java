package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Shows and hides a progress indicator while a view loads.
 */
public interface ProgressDialogListener {
    void showLoading();
    void hideLoading();
}
