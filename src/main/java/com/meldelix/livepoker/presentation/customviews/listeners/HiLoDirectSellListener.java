package com.meldelix.livepoker.presentation.customviews.listeners;

import com.meldelix.livepoker.presentation.customviews.HiLoDirectSellView;

/**
 * Receives the offer chosen in, or the dismissal of, the HiLo direct sell popup.
 */
public interface HiLoDirectSellListener {
    void onOfferSelected(HiLoDirectSellView.OfferType type);
    void onDismissed();
}
