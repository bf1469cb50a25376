package com.meldelix.livepoker.payments;

import java.util.List;

class NotifyInventoryRunnable implements Runnable {
    final PurchaseCallbackHolder owner;
    final List items;

    NotifyInventoryRunnable(PurchaseCallbackHolder holder, List list) {
        owner = holder;
        items = list;
    }


    @Override
    public void run() {
        // Hands over all purchases together with the whole results list.
        owner.multiConsumeListener.onConsumeMultiFinished(owner.purchases, items);
    }
}
