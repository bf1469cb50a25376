package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.payments.PurchaseFlags;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

class PurchaseTwiceNoThanksListener implements View.OnClickListener {
    final PurchaseTwiceIsNicePopupView popupView;

    PurchaseTwiceNoThanksListener(PurchaseTwiceIsNicePopupView popup){
        this.popupView = popup;
    }

    @Override
    public void onClick(View view) {
        // With no buy chips menu, nothing is bought or tracked.
        if (this.popupView.buyChipsMenu != null) {
            // This choice passes the original purchase (chips, money and amount) on to the billing
            // listener, with default PurchaseFlags.
            this.popupView.buyChipsMenu.forwardPurchaseToListener(
                    this.popupView.chips,
                    this.popupView.money,
                    this.popupView.amountString,
                    new PurchaseFlags());
            // Tracked as no_thanks, only after the purchase is passed on.
            new CounterEventBuilder(
                    ZTrackEnums.Counter.PURCHASES,
                    ZTrackEnums.Kingdom.CHIPS,
                    ZTrackEnums.Phylum.TWICE_UPSELL)
                    .withZClass(ZTrackEnums.ZClass.ofCustom("no_thanks"))
                    .withGenus(ZTrackEnums.Genus.CLICK)
                    .send();
        }
    }
}
