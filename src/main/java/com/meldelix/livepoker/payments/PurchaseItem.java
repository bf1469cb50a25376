package com.meldelix.livepoker.payments;

import java.util.Date;

/**
 * Stores all the user purchases.
 * Purchases performed by a user can be a combination of chips, gold or consumables
 */
public class PurchaseItem {

    // Different states of the item
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PENDING = 4;
    public static final int STATE_DONE = 6;
    public static final int STATE_CLOSED = 7;

    private static final long ONE_DAY_MILLIS = 86400000;

    // Different modes of obtaining the item
    public enum ObtainMethod {
        NONE,
        FREE,       // Get the item for free
        CHIP,       // Get the item by paying chips
        IAP         // Get the item by paying actual money
    }

    // Different states of item usage
    public enum ItemStatus {
        NONE,	// No usage count
        VALID,              // Time limited usage, in range
        EXPIRED             // Time limited usage, out of range
    }

    private int amount;
    private ObtainMethod obtainMethod;
    private ItemStatus status;
    private String sku;
    private String packageId;
    private String token;
    /**
     * Epoch milliseconds, set only for items created VALID. Otherwise it stays null.
     */
    private Long expiryTime;
    private String developerPayload;
    private String extra;


    /**
     * expiry is in seconds from now and is used only for VALID items. sku and packageId both start
     * as the given sku. A null token clears sku; a token without devStr clears packageId.
     */
    public PurchaseItem(int amount, long expiry, String sku, ObtainMethod obtainMethod, ItemStatus status, String token, String devStr, String extra) {
        this.amount = amount;
        this.obtainMethod = obtainMethod;
        this.status = status;
        this.sku = sku;
        this.packageId = sku;
        this.token = token;
        this.developerPayload = devStr;
        this.extra = extra;

        if (status != null && status == ItemStatus.VALID) {
            expiryTime = computeExpiry(expiry);
        }

        if (token == null) {
            this.sku = null;
        } else if (devStr == null) {
            this.packageId = null;
        }
    }

    /**
     * Call only for items created VALID, because expiryTime is otherwise null and cannot be
     * unboxed.
     */
    public long getExpiryTime() {
        return expiryTime;
    }

    /*
     * Note: initially this is the same as the packageId.
     */

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /*
     * This is the packageId. It is null when a token is given without a developer payload.
     */
    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public int getAmount() {
        return amount;
    }

    public ObtainMethod getObtainMethod() {
        return obtainMethod;
    }


    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public ItemStatus getStatus() {
        // A VALID item turns EXPIRED once the current time reaches expiryTime, and it stays
        // expired.
        if (status == ItemStatus.VALID) {
            Date now = new Date();
            if (now.getTime() >= expiryTime)
                status = ItemStatus.EXPIRED;
        }
        return status;
    }


    /*
    *   Computed expiry, using given seconds and time now
    * */
    public static long computeExpiry(long expiry) {
        // Example: expiry 3600 gives now plus 3,600,000 ms. Zero or a negative value returns now,
        // so the item expires on its first status check.
        Long expiryTime = new Date().getTime();

        if (expiry > 0)
            expiryTime += expiry * 1000;

        return expiryTime;
    }
}
