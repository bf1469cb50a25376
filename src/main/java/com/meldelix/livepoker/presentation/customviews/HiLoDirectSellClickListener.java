/*
 * Click handler that tells the direct-sell view's listener it was dismissed. The listener is
 * called without a null check, so it must be set before any click.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class HiLoDirectSellClickListener implements View.OnClickListener {
    final HiLoDirectSellView hiLoDirectSell;

    HiLoDirectSellClickListener(final HiLoDirectSellView hiLoDirectSell) {
        this.hiLoDirectSell = hiLoDirectSell;
    }

    @Override
    public void onClick(final View view) {
        this.hiLoDirectSell.listener.onDismissed();
    }
}
