/*
 * Runnable that delivers a ConsumeTask's multi-consume outcome, passing the owner's purchases
 * together with the result list to its multiConsumeListener.
 */
package com.meldelix.livepoker.payments;

import java.util.List;

class NotifyInventoryRunnable implements Runnable {
    final ConsumeTask owner;
    final List items;

    NotifyInventoryRunnable(ConsumeTask holder, List list) {
        owner = holder;
        items = list;
    }


    @Override
    public void run() {
        // The owner's multiConsumeListener must be set, or run throws NullPointerException.
        owner.multiConsumeListener.onConsumeMultiFinished(owner.purchases, items);
    }
}
