package com.meldelix.livepoker.presentation;

/**
 * HiLo callback interface.
 */
public interface PlayHiLoCallBack {
    /**
     * Called when the player picks Hi-Lo, or slots, from the buy page.
     */
    void onPlayHiLo();

    void onPlaySlots();
}
