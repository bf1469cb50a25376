package com.meldelix.livepoker.presentation.customviews;

    /**
     * Chooses the logo and texts shown by HiLoDirectSellView.
     */
    public enum HiLoDirectSellView$OfferType { BREAK, MEGA };
