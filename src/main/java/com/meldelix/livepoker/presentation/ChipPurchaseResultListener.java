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
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onPurchaseSuccess(long j, PurchaseFlags purchaseFlags) {
        // Only a purchase made from the bust-out popup dismisses it and clears the table message. Null flags
        // leave the overlay up.
        if (purchaseFlags != null && purchaseFlags.fromBustOut) {
            this.activity.dismissLoadingDialog();
            this.activity.onDismiss();
            this.activity.clearTableMessage();
        }
    }
}
