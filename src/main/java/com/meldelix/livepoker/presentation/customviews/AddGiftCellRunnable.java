/*
 * Adds one gift cell to a row of a gift view, showing the gift frames first if they are hidden.
 * The cell is disabled unless the gift is enabled and the player's balance is greater than the
 * gift's priority value.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.widget.TableRow;

import unnamed.Offer;

class AddGiftCellRunnable
  implements Runnable
{
  final BuyGiftView giftView;
  final GiftCellView cell;
  final Offer gift;
  final TableRow row;

  AddGiftCellRunnable(BuyGiftView giftView, GiftCellView cell, Offer gift, TableRow row)
  {
    this.giftView = giftView;
    this.cell = cell;
    this.gift = gift;
    this.row = row;
  }

  @Override
  public void run()
  {
    // 0 is View.VISIBLE, and the buy-for-table frame is shown only together with the gift frame.
    if (this.giftView.buyGiftFrame.getVisibility() != 0)
    {
      this.giftView.buyGiftFrame.setVisibility(0);
      this.giftView.buyForTableFrame.setVisibility(0);
    }
    this.cell.setGift(this.gift);
    // The null check on player comes before getBalance(), so a missing player disables the cell
    // rather than throwing.
    if ((!this.gift.isEnabled()) || (this.giftView.player == null) || (this.giftView.player.getBalance() <= this.gift.getPriority()))
      this.cell.setEnabled(false);
    this.row.addView(this.cell);
  }
}
