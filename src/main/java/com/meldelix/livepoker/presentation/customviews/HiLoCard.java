/*
 * An ImageView that remembers which kind of animation it is playing. When the animation ends, it
 * calls the matching flip or move callback on its listener; playTypedAnimation records the type
 * before starting the animation.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.meldelix.livepoker.presentation.customviews.listeners.HiLoCardAnimationListener;

public class HiLoCard
    extends ImageView {

    private HiLoCardAnimationListener animationListener;
    /**
     * Defaults to FLIP. A plain startAnimation call leaves the previously recorded type in place,
     * so that animation's end is reported under the last type set.
     */
    private HiLoCard.HiLoCardAnimationType animationType = HiLoCard.HiLoCardAnimationType.FLIP;

    public HiLoCard(Context context) {
        super(context);
    }

    public HiLoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(HiLoCardAnimationListener listener) {
        this.animationListener = listener;
    }

    public void playTypedAnimation(Animation animation, HiLoCard.HiLoCardAnimationType type) {
        animationType = type;
        super.startAnimation(animation);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        // When no listener is set, the end of an animation is ignored.
        if (animationListener != null) {
            if (animationType == HiLoCard.HiLoCardAnimationType.FLIP) {
                animationListener.onFlipAnimationEnd();
            } else if (animationType == HiLoCard.HiLoCardAnimationType.MOVE) {
                animationListener.onMoveAnimationEnd();
            }
        }
    }

public enum HiLoCardAnimationType {
    FLIP, MOVE;
}
}
