/*
 * A translate animation for one dealt card that also carries a seat index, so listeners can tell
 * which seat's card views to update.
 */
package com.meldelix.livepoker.presentation;

import android.view.animation.TranslateAnimation;

class DealCardAnimation extends TranslateAnimation {
    private int seatIndex;

    public DealCardAnimation(float f, float f2, float f3, float f4) {
        super(f, f2, f3, f4);
    }

    public int getSeatIndex() {
        return this.seatIndex;
    }

    public void setSeatIndex(int i) {
        this.seatIndex = i;
    }
}
