package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.listeners.ChipPurchaseListener;
import com.meldelix.livepoker.payments.PurchaseFlags;

class ChipPurchaseResultListener implements ChipPurchaseListener {
    final LivePokerGameActivity activity;

    ChipPurchaseResultListener(LivePokerGameActivity livePokerGameActivity) {
        this.activity = livePokerGameActivity;
    }

    @Override
    public void onPurchaseStatus(boolean z) {
        // Any status report clears the loading overlay, whatever the flag says.
        this.activity.dismissLoadingOverlay();
    }

    @Override
    public void onPurchaseSuccess(long j, PurchaseFlags purchaseFlags) {
        // Only a completed purchase dismisses the popup and clears the table message. Null flags
        // leave the overlay up.
        if (purchaseFlags != null && purchaseFlags.completed) {
            this.activity.dismissLoadingOverlay();
            this.activity.onDismiss();
            this.activity.clearTableMessage();
        }
    }
}
