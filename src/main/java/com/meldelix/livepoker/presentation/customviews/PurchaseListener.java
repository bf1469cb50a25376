/*
 * Receives a chosen package from the chip package adapter and either opens the offer wall or
 * starts a purchase. For a purchase, it logs the product in debug builds and sends a buy-click
 * counter event and a tracker event. It then starts the purchase with the same product id, amount
 * and purchase option.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

class PurchaseListener
  implements ChipPackageAdapter.ChipPackageAdapterListener
{
  final BuyChipsPopupView popupView;

  PurchaseListener(BuyChipsPopupView popupView)
  {
    this.popupView = popupView;
  }

  @Override
  public void onPackageChosen(String productId, String amount, boolean purchaseOption, boolean isOfferWall)
  {
    if (isOfferWall)
    {
      // Offer-wall entries have no clicked view, so null is passed and no purchase is started.
      this.popupView.onOfferWallClicked((View)null);
      return;
    }
    if (AppLog.DEBUG_BUILD)
      AppLog.logDebug("BuyChipsPopupView", "buying pid: " + productId + " buying amount: " + amount);
    new CounterEventBuilder(ZTrackEnums.Counter.PURCHASES, ZTrackEnums.Kingdom.BUY, ZTrackEnums.Phylum.ofCustom(this.popupView.currentItemKey), amount).withZClass(ZTrackEnums.ZClass.fromCurrencyType(this.popupView.currencyTypeFor(this.popupView.selectedItemType))).withFamily(ZTrackEnums.Family.ofCustom(productId)).withGenus(ZTrackEnums.Genus.CLICK).send();
    ZTracker.getInstance().trackEvent("purchases", "1", "chips", "click", null, this.popupView.currentItemKey, null, null, "count");
    this.popupView.startPurchase(productId, amount, purchaseOption);
  }
}
