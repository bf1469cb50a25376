/*
 * Empties both gift rows of a gift view, scrolling each back to the origin before removing all of
 * its cells.
 */
package com.meldelix.livepoker.presentation.customviews;

class ClearGiftRowsRunnable
  implements Runnable
{
  final BuyGiftView giftView;

  ClearGiftRowsRunnable(BuyGiftView giftView)
  {
    this.giftView = giftView;
  }

  @Override
  public void run()
  {
    this.giftView.topGiftRow.scrollTo(0, 0);
    this.giftView.bottomGiftRow.scrollTo(0, 0);
    this.giftView.topGiftRow.removeAllViews();
    this.giftView.bottomGiftRow.removeAllViews();
  }
}
