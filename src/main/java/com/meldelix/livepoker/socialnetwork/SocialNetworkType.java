package com.meldelix.livepoker.socialnetwork;

/**
 * Which kind of account the current user is playing under.
 */
public enum SocialNetworkType {
    /**
     * The user is logged in to Facebook
     */
    FACEBOOK,
    /**
     * The user is a guest.
     */
    GUEST,
    /**
     * The user is a secure guest.
     */
    SECURE_GUEST
}
