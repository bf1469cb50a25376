/*
 * Carries one purchased item so the Handler used by PurchaseObserver.postItem runs onItemPurchased
 * on its own thread.
 */
package com.meldelix.livepoker.payments;

class ItemPurchaseRunnable implements Runnable
{
    final PurchaseObserver owner;
    final PurchaseItem item;

    ItemPurchaseRunnable(PurchaseObserver owner, PurchaseItem item)
    {
        this.owner = owner;
        
        this.item = item;        	
    }
    
    @Override
    public void run()
    {
        owner.onItemPurchased(item);
    }
}
