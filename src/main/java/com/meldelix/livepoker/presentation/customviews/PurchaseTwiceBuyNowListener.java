/*
 * Handles the buy-now button of PurchaseTwiceIsNicePopupView: it starts a purchase through the
 * popup's buy-chips menu with the popup's currency and formatted amount, then records a purchases
 * click counter tagged buy_now.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.payments.PurchaseFlags;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

class PurchaseTwiceBuyNowListener implements View.OnClickListener {
    final PurchaseTwiceIsNicePopupView popupView;

    PurchaseTwiceBuyNowListener(PurchaseTwiceIsNicePopupView popup){
        this.popupView = popup;
    }

    @Override
    public void onClick(View view) {
        // With no menu set, the click does nothing at all, not even tracking.
        if (this.popupView.buyChipsMenu != null){
            // Unlike the no-thanks path, this passes false and PurchaseFlags(true) rather than
            // forwarding the original chips and money.
            this.popupView.buyChipsMenu.startPurchaseWithCallback(
                    this.popupView.currency,
                    this.popupView.formattedAmount,
                    false,
                    new PurchaseFlags(true));
            new CounterEventBuilder(
                    ZTrackEnums.Counter.PURCHASES,
                    ZTrackEnums.Kingdom.CHIPS,
                    ZTrackEnums.Phylum.TWICE_UPSELL)
                    .withZClass(ZTrackEnums.ZClass.ofCustom("buy_now"))
                    .withGenus(ZTrackEnums.Genus.CLICK)
                    .send();
        }
    }
}
