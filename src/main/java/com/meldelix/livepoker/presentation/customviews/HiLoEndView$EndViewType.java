package com.meldelix.livepoker.presentation.customviews;

    /**
     * Picks the title, body, button text and tracking event in HiLoEndView. FTUE changes none of
     * them.
     */
    public enum HiLoEndView$EndViewType { FTUE, FAILED, FAILED_MORE_GAMES_AVAILABLE, CASHOUT, CASHOUT_MORE_GAMES_AVAILABLE; }
