package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Told when a package from the buy page was purchased.
 */
public interface PackagePurchaseSuccessListener {
    void onPurchaseSuccess(boolean isGold);
}
