package com.meldelix.livepoker.presentation.customviews;

/**
 * Selects which end callback HiLoCard fires.
 */
public enum HiLoCard$HiLoCardAnimationType {
    FLIP, MOVE;
}
