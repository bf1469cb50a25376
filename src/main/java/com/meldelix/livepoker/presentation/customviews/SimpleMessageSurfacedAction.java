/*
 * Popup action that ignores the popup and records a single count event for a simple message dialog
 * being surfaced.
 */
package com.meldelix.livepoker.presentation.customviews;

import com.meldelix.livepoker.zlib.ZTracker;

final class SimpleMessageSurfacedAction implements GamePopupView.GamePopupAction {
    @Override
    public void onAction(final GamePopupView gamePopupView) {
        ZTracker.getInstance().trackCount("dialog_box", null, "simple_message", "surfaced", null);
    }
}
