/*
 * Moves the handle upward from its current handleTop to touchTop in touchSlop steps. At each step
 * it recomputes handleCenterY and the connector, then posts a redraw every 5 ms; surface.animating
 * stays true for the whole run.
 */
package com.meldelix.livepoker.slots.presentation.customviews;

class SpinAnimator implements Runnable {
    final SlotsSurfaceView surface;

    SpinAnimator(SlotsSurfaceView surfaceView) {
        this.surface = surfaceView;
    }

    @Override
    public void run() {
        surface.animating = true;
        // Example: handleTop 300, touchTop 200 and touchSlop 20 visit 300, 280, … 200, six
        // positions; if handleTop is already above touchTop, no step runs.
        for (float i = surface.handleTop; i >= surface.touchTop; i -= surface.touchSlop) {
            surface.handleTop = i;
            surface.handleCenterY = surface.handleTop + (surface.handleHeight / 2f);
            surface.updateConnector();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            surface.postInvalidate();
        }
        surface.animating = false;
    }
}
