/*
 * Removes the listener's view from its group if the weakly held group still exists, then clears
 * the listener's view reference in either case.
 */
package com.meldelix.livepoker.smartlobby.views;

import android.view.ViewGroup;

/**
 * Runnable to remove a view from a group.
 */
class RemoveViewRunnable implements Runnable {
    final HideAfterAnimationListener listener;

    RemoveViewRunnable(HideAfterAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ViewGroup group = listener.groupRef.get();
        if (group != null) {
            group.removeView(listener.view);
        }
        listener.view = null;
    }
}
