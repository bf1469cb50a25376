/*
 * When run, hides the prompt arrow that the weak reference holds; if the arrow has already been
 * collected, nothing happens.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.presentation.customviews.HSMPromptArrowView;

import java.lang.ref.WeakReference;

class HideHsmArrowRunnable implements Runnable {
    final LivePokerGameActivity activity;
    final WeakReference arrowRef;

    HideHsmArrowRunnable(LivePokerGameActivity activity, WeakReference weakRef) {
        this.activity = activity;
        this.arrowRef = weakRef;
    }

    @Override
    public void run() {
        // The reference is raw, so anything it holds other than an HSMPromptArrowView fails this
        // cast.
        final HSMPromptArrowView arrow = (HSMPromptArrowView) arrowRef.get();
        if( arrow != null )
        {
            // Dismiss the arrow view
            arrow.setVisibility( View.GONE );
        }
    }
}
