/*
 * Logs a store close event and then closes the purchase popup from the lobby. The event is sent
 * first, while the popup's current item key and selected item type can still be read.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

class PurchaseCloseClickListener
  implements View.OnClickListener
{
  final BuyChipsPopupView popupView;

  PurchaseCloseClickListener(BuyChipsPopupView popupView)
  {
    this.popupView = popupView;
  }

  @Override
  public void onClick(View view)
  {
    // Any item type other than gold is reported as chips currency.
    new CounterEventBuilder(ZTrackEnums.Counter.PURCHASES, ZTrackEnums.Kingdom.STORE, ZTrackEnums.Phylum.ofCustom(this.popupView.currentItemKey)).withZClass(ZTrackEnums.ZClass.fromCurrencyType(this.popupView.selectedItemType == BuyChipsMenu.ItemType.GOLD ? ZTrackEnums.CurrencyType.CURRENCY_GOLD : ZTrackEnums.CurrencyType.CURRENCY_CHIPS)).withGenus(ZTrackEnums.Genus.CLOSE).send();
    this.popupView.closeFromLobby();
  }
}
