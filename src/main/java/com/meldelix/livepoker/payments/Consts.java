/*
 * Holds a debug-build flag and the purchase states, mapped from an integer index by position.
 */
package com.meldelix.livepoker.payments;

public class Consts {
    public static final boolean DEBUG_BUILD = true;
    
    public enum PurchaseState {
	    PURCHASED,
	    CANCELED,
	    REFUNDED;

	    public static PurchaseState fromIndex(int index) {
	        final PurchaseState[] values = PurchaseState.values();
	        // Out-of-range indexes map to CANCELED. For example, 0 gives PURCHASED, 2 gives
	        // REFUNDED, and 3 or -1 gives CANCELED.
	        if (index < 0 || index >= values.length) {
	            return PurchaseState.CANCELED;
	        }
	        return values[index];
	    }
	}
}
