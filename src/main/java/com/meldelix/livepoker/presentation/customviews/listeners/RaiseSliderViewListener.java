package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Receives the raise slider's position and selected value.
 */
public interface RaiseSliderViewListener<T> {
    void onSelectedObjectChanged(T selected, boolean isLast);
    void onSliderPositionChanged(Float position);
}
