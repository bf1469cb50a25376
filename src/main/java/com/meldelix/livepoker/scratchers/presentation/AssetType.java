package com.meldelix.livepoker.scratchers.presentation;

/**
 * This class lists the asset types of the scratchers screen.
 */
public enum AssetType {

    /**
     * Tags each cache listener with the asset it was registered for.
     */
    CARD_BG,
    SCRATCH_BG,
    LOGO,
    PARTICLE1,
    PARTICLE2,
    PARTICLE3;
}
