/*
 * Callbacks for how a purchase ends: success with the purchased item, store purchase, order id and
 * flags; consumption of the purchase; or an error with its package id and where it came from.
 */
package com.meldelix.livepoker.payments;

public interface PurchaseRequestListener {

    /**
     * Enum representing the result of a purchase.
     */
    enum PurchaseResult {
        SUCCESS,
        FAILURE,
        CONNECTION_ERROR
    }

    void onPurchaseSucceeded(PurchaseItem item, Purchase purchase, boolean softAuth, String orderId, PurchaseFlags flags);
    void onItemConsumed(Purchase purchase);
    void onPurchaseError(Purchase purchase, String packageId, boolean iabPurchase, boolean fromBackScreen);
}
