package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Receives a slider's scroll position and the item change it causes.
 */
public interface SliderViewListener<T> {
    void onScrollChanged(float position);
    void onSelectionChanged(T oldItem, T newItem);
}
