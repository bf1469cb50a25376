/*
 * Click handler that passes the view's offerType to its listener's offer callback. offerType is
 * read at click time, and the listener must be set before any click.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class HiLoDirectSellPurchaseClickListener implements View.OnClickListener {
    final HiLoDirectSellView hiLoDirectSell;

    HiLoDirectSellPurchaseClickListener(final HiLoDirectSellView hiLoDirectSell) {
        this.hiLoDirectSell = hiLoDirectSell;
    }

    @Override
    public void onClick(final View view) {
        this.hiLoDirectSell.listener.onOfferSelected(this.hiLoDirectSell.offerType);
    }
}
