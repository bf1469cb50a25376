package com.meldelix.livepoker.presentation;

/**
 * How the current user is logged in, which decides the settings screen shown
 * 
 */
enum SettingsActivity$loginType
{
    /**
     * This is also the fallback when there is no session or lobby.
     */
    FACEBOOK,
    SECUREDGUEST,
    GUEST
}
