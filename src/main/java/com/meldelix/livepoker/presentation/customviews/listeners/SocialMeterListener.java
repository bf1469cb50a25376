package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Told when the social meter has new values.
 */
public interface SocialMeterListener {
    void onSocialMeterUpdated();
}
