/*
 * Runs on the UI thread to reveal the local player's two hole cards. Each card is set again with
 * the card it already holds and an offset of -450, and then the hand strength meter is updated.
 */
package com.meldelix.livepoker.presentation;

class LivePokerHoleCardsDealRunnable implements Runnable {

    final LivePokerHoleCardsWaiter waiter;
    LivePokerHoleCardsDealRunnable(LivePokerHoleCardsWaiter waitr){
        waiter = waitr;
    }

    @Override
    public void run()
    {
        // Skipped when the activity is being destroyed or has no local player view.
        if (waiter.activity.isDestroying() == false && waiter.activity.myPlayerView != null)
        {
            waiter.activity.setCard(waiter.activity.myPlayerView.getMyCards()[0].getCard(), waiter.activity.myPlayerView.getMyCards()[0], -450);  
            waiter.activity.setCard(waiter.activity.myPlayerView.getMyCards()[1].getCard(), waiter.activity.myPlayerView.getMyCards()[1], -450); 
            waiter.activity.updateHandStrengthMeter();
        }
    }

}
