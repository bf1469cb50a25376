/*
 * Global layout listener that, after each layout pass, keeps one view horizontally centered over
 * another. Both views are held weakly, so the listener doesn't keep them alive. clear() ends the
 * alignment by dropping the centered view.
 */
package com.meldelix.livepoker.smartlobby.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

class WeakViewAlignListener implements ViewTreeObserver.OnGlobalLayoutListener {

    WeakReference<View> centeredView;
    WeakReference<View> anchorView;

    public WeakViewAlignListener(
            final View centeredView,
            final View anchorView) {
        this.centeredView = new WeakReference<View>(centeredView);
        this.anchorView = new WeakReference<View>(anchorView);
    }

    @Override
    public void onGlobalLayout() {
        final View centeredViewStrong = this.centeredView.get();
        final View anchorViewStrong = this.anchorView.get();

        if (centeredViewStrong != null && anchorViewStrong != null) {
            final int centeredViewWidth = centeredViewStrong.getWidth();
            // The centered view's layout params must be MarginLayoutParams, or this cast throws.
            final ViewGroup.MarginLayoutParams centeredViewMarginLayoutParams = (ViewGroup.MarginLayoutParams) centeredViewStrong.getLayoutParams();
            if (anchorViewStrong != null) {
                // The left margin puts the view's middle on the anchor's center x. An anchor
                // centered at 300 and a width of 80 give a margin of 260. Top and right are zeroed
                // and the bottom margin is kept.
                centeredViewMarginLayoutParams.setMargins(
                        SmartLobbyBucketView.getCenterX(anchorViewStrong) - centeredViewWidth / 2,
                        0,
                        0,
                        centeredViewMarginLayoutParams.bottomMargin);
                centeredViewStrong.setLayoutParams(centeredViewMarginLayoutParams);
            }
        }
    }

    void clear() {
        this.centeredView = new WeakReference<View>(null);
    }
}
