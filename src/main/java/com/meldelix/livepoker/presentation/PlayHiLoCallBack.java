package com.meldelix.livepoker.presentation;

/**
 * HiLo callback interface.
 */
public interface PlayHiLoCallBack {
    /**
     * Callback notified when a Hi-Lo play starts and when it finishes.
     */
    void onPlayStarted();

    void onPlayFinished();
}
