/*
 * A Runnable posted when a pot animation ends; it removes that listener's pot view from the
 * activity's animation layer and does nothing if the layer is null.
 */
package com.meldelix.livepoker.presentation;

class PotViewRemover implements Runnable {
    final PotAnimationEndListener owner;

    PotViewRemover(PotAnimationEndListener potAnimationEndListener) {
        this.owner = potAnimationEndListener;
    }

    @Override
    public void run() {
        if (this.owner.activity.animationLayer != null) {
            this.owner.activity.animationLayer.removeView(this.owner.view);
        }
    }
}
