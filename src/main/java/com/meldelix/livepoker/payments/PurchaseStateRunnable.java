/*
 * Holds the arguments of one purchase-state change so PurchaseObserver.postPurchaseState can hand
 * them to its Handler. onPurchaseStateChanged then runs on the Handler's thread with exactly these
 * values.
 */
package com.meldelix.livepoker.payments;

class PurchaseStateRunnable implements Runnable
{
    final PurchaseObserver owner;
    final Consts.PurchaseState state;
    final String signedData;
    final int requestId;
    final long nonce;
    final String signature;

    PurchaseStateRunnable(PurchaseObserver owner,
    		Consts.PurchaseState purchaseState,
    		String signedData, 
    		int requestId, 
    		long nonce, 
    		String signature)
    {
        this.owner = owner;
        this.state = purchaseState;
        this.signedData = signedData;
        this.requestId = requestId;
        this.nonce = nonce;
        this.signature = signature;
    }        
    @Override
    public void run()
    {
        owner.onPurchaseStateChanged(state, signedData, requestId, nonce, signature);
    }
}
