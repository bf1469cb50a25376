package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Receives the buy-in amount when the buy-in view is confirmed, cancelled or changed.
 */
public interface TableBuyinViewListener<T> {
    void onConfirm(T amount);
    void onCancel(T amount);
    void onChange(T minimum, T amount);
}
