package com.meldelix.livepoker.presentation.customviews;

/**
 * Two states only, MANAGED and UNMANAGED.
 */
enum Managed {
    MANAGED,
    UNMANAGED
}
