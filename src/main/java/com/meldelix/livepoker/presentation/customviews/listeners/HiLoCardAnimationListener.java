package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Told when a HiLo card's flip or move animation ends.
 */
public interface HiLoCardAnimationListener {
    void onFlipAnimationEnd();
    void onMoveAnimationEnd();
}
