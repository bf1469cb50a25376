/*
 * Runnable that reports a single consume: it passes the owner's first purchase and the first entry
 * of the result list to consumeListener.
 */
package com.meldelix.livepoker.payments;

import java.util.List;

class NotifyPurchaseRunnable implements Runnable {
    final ConsumeTask owner;
    final List items;

    NotifyPurchaseRunnable(ConsumeTask holder, List list) {
        owner = holder;
        items = list;
    }


    @Override
    public void run() {
        // Both lists must be non-empty and the first item an IabResult, otherwise run throws
        // IndexOutOfBoundsException or ClassCastException.
        owner.consumeListener.onConsumeFinished((Purchase) owner.purchases.get(0), (IabResult) items.get(0));
    }
}
