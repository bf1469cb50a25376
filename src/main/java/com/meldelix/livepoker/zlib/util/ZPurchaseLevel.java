/*
 * Purchase levels, each holding a fixed amount that getAmount returns as a decimal string.
 */
package com.meldelix.livepoker.zlib.util;

public enum ZPurchaseLevel
{
    LIVE_POKER_FREE(0),
    LIVE_POKER_10K_FREE(1000);

    private int mAmount;

    ZPurchaseLevel(int amount) {
        this.mAmount = amount;
    }

    public String getAmount() {
        return Integer.toString(this.mAmount);
    }
}
