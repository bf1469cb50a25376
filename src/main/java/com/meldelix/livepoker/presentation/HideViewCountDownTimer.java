/*
 * A one-shot timer that hides a view after a delay; the interval equals the total time, so onTick
 * does nothing and onFinish sets the view GONE.
 */
package com.meldelix.livepoker.presentation;

import android.os.CountDownTimer;
import android.view.View;

import java.lang.ref.WeakReference;

class HideViewCountDownTimer extends CountDownTimer {
    final LivePokerGameActivity activity;
    /**
     * Held weakly so the pending timer does not keep the view alive; if the view has been
     * collected, finishing does nothing.
     */
    private WeakReference<View> viewRef = null;

    HideViewCountDownTimer(LivePokerGameActivity livePokerGameActivity, View view, long j) {
        super(j, j);
        this.activity = livePokerGameActivity;
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onTick(long j) {
    }

    @Override
    public void onFinish() {
        if (this.viewRef.get() != null) {
            ((View) this.viewRef.get()).setVisibility(8);
        }
    }
}
