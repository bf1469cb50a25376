/*
 * Posted by PurchaseObserver.postRestore so that onRestoreStarted runs on the observer's Handler
 * thread.
 */
package com.meldelix.livepoker.payments;

class RestoreRunnable implements Runnable
{
    final PurchaseObserver owner;

    RestoreRunnable(PurchaseObserver owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        owner.onRestoreStarted();
    }
}
