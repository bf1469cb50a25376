/*
 * On click, selects the gift view's second gift category and then sends a social counter event for
 * the gift table. Selection happens first, so an exception while building the event still leaves
 * the gift selected.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

class GiftSecondCategoryClickListener
  implements View.OnClickListener
{
  final BuyGiftView giftView;

  GiftSecondCategoryClickListener(BuyGiftView giftView)
  {
    this.giftView = giftView;
  }

  @Override
  public void onClick(View view)
  {
    this.giftView.selectGift(this.giftView.secondGiftId);
    CounterEventBuilder event = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_TABLE, ZTrackEnums.Phylum.fromGameType(Device.getInstance().getPokerService().getGameType()));
    event.withZClass(ZTrackEnums.ZClass.STORE_BUTTON);
    // The drinks-and-snacks family is what tags this click as the second category.
    event.withFamily(ZTrackEnums.Family.DRINKS_N_SNACKS);
    event.withGenus(ZTrackEnums.Genus.CLICK);
    event.send();
  }
}
