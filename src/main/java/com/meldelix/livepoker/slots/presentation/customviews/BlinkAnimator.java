/*
 * A Runnable that pulses the surface's glowPaint alpha. Each cycle fades it from 0 up to 255 and
 * back down in steps of 25.5, 25 ms apart, with a postInvalidate after each step so the view
 * redraws. It then pauses 1250 ms, and repeats for as long as surface.ftu stays true.
 */
package com.meldelix.livepoker.slots.presentation.customviews;

class BlinkAnimator implements Runnable {
    final SlotsSurfaceView surface;

    BlinkAnimator(SlotsSurfaceView view) {
        this.surface = view;
    }

    @Override
    public void run() {
        while (surface.ftu) {
            float i = 0;
            try {
                //Brighten
                for (i = 0; i <= 255; i += 25.5f) {
                    surface.glowPaint.setAlpha((int) i);
                    Thread.sleep(25);
                    surface.postInvalidate();
                }
                //Darken
                for (i = 255; i >= 0; i -= 25.5f) {
                    surface.glowPaint.setAlpha((int) i);
                    Thread.sleep(25);
                    surface.postInvalidate();
                }
                Thread.sleep(1250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
