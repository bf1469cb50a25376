/*
 * Runnable that starts the scroll timer of a first-time buy-page scroll, so the start can be
 * handed to whatever runs it later.
 */
package com.meldelix.livepoker.presentation;

class FtueScrollStarter
    implements Runnable
{
	final BuyPagePopupViewListFTUEScroll scroll;

    FtueScrollStarter(BuyPagePopupViewListFTUEScroll ftueScroll)
    {
    	scroll = ftueScroll;
    }

    public void run()
    {
        scroll.scrollTimer.start();
    }
}
