package com.meldelix.livepoker.payments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an inventory of SKU details and purchase details.
 */
public class Inventory {

    /**
     * Keyed by product id. Adding details with an id already present replaces the earlier entry.
     */
    Map<String, SkuDetails> skuDetailsMap = new HashMap<String, SkuDetails>();
    /**
     * Keyed by sku, so it holds at most one purchase per sku.
     */
    Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

    /**
     * Package-private, so only code in this package creates inventories.
     */
    Inventory() { }

    /** Returns the listing details for an in-app product. */
    public SkuDetails getSkuDetails(String sku) {
        return skuDetailsMap.get(sku);
    }

    /** Returns purchase information for a given product, or null if there is no purchase. */
    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    /** Returns whether or not there exists a purchase of the given product. */
    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }

    /** Returns whether or not details about the given product are available. */
    public boolean hasSkuDetails(String sku) {
        return skuDetailsMap.containsKey(sku);
    }

    /**
     * If the sku is purchased, erase it from the purchaseMap collection
     */
    public void removePurchase(String sku) {
        // Removing a sku that has no purchase does nothing.
        if (purchaseMap.containsKey(sku))
            purchaseMap.remove(sku);
    }

    /**
     * Return a list of all owned product IDs.
     */
    List<String> getPurchasedSkus() {
        // Returns a copy, so callers can change the list without touching the map. The order
        // follows the HashMap and is not stable.
        return new ArrayList<String>(purchaseMap.keySet());
    }

    /**
     * Return a list of all purchases.
     */
    List<Purchase> getAllPurchases() {
        return new ArrayList<Purchase>(purchaseMap.values());
    }

    void addSkuDetails(SkuDetails d) {
        skuDetailsMap.put(d.getProductId(), d);
    }

    void addPurchase(Purchase p) {
        // A later purchase with the same sku replaces the earlier one.
        purchaseMap.put(p.getSku(), p);
    }
}
