package com.meldelix.livepoker.listeners;

import com.meldelix.livepoker.payments.PurchaseFlags;

/**
 * Listener for updates on chip purchases.
 */
public interface ChipPurchaseListener {

    /**
     * Receive responses after requesting payment to update local chips.
     * @param status the response from this purchase
     */
    public void onPurchaseStatus(boolean status);

    /**
     * The user has just purchased this amount of chips.
     * @param amount The amount of chips purchased.
     * @param flags Flags associated with the purchase.
     */
    public void onPurchaseSuccess(long amount, PurchaseFlags flags);

}
