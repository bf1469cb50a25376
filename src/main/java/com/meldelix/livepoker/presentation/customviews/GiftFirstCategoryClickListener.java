/*
 * On click, selects the gift view's first gift category and then sends a social counter event for
 * the gift table. The event's phylum comes from the current poker service's game type, and its
 * family marks the entertainment category. The second-category listener differs only in the gift
 * id and the family.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

class GiftFirstCategoryClickListener
  implements View.OnClickListener
{
  final BuyGiftView giftView;

  GiftFirstCategoryClickListener(BuyGiftView giftView)
  {
    this.giftView = giftView;
  }

  @Override
  public void onClick(View view)
  {
    this.giftView.selectGift(this.giftView.firstGiftId);
    CounterEventBuilder event = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_TABLE, ZTrackEnums.Phylum.fromGameType(Device.getInstance().getPokerService().getGameType()));
    event.withZClass(ZTrackEnums.ZClass.STORE_BUTTON);
    event.withFamily(ZTrackEnums.Family.ENTERTAINMENT);
    event.withGenus(ZTrackEnums.Genus.CLICK);
    event.send();
  }
}
