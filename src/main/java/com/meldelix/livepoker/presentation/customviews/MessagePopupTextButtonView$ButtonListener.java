package com.meldelix.livepoker.presentation.customviews;

/**
 * Held by MessagePopupTextButtonView; setting a new one replaces the old.
 */
public interface MessagePopupTextButtonView$ButtonListener {
    void onButtonClicked();
}
