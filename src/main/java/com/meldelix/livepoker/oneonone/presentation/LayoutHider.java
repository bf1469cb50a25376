/*
 * A runnable that hides a frame layout when run by setting it to GONE, so the layout no longer
 * takes up space.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;
import android.widget.FrameLayout;

class LayoutHider implements Runnable {
    final OOOTableActivity activity;
    final FrameLayout layout;

    LayoutHider(OOOTableActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        // A null layout is accepted, and run then does nothing.
        if (layout != null)
            layout.setVisibility(View.GONE);
    }
}
