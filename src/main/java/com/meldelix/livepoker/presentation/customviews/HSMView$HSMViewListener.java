package com.meldelix.livepoker.presentation.customviews;

/**
 * Callbacks from HSMView.
 */
public interface HSMView$HSMViewListener {
    public void onDismissed();
    /**
     * Called after the meter was enabled.
     */
    public void onEnabled();
}
