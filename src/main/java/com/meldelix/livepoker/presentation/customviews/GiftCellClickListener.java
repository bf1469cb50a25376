/*
 * Handles a tap on a gift cell in this order: it notifies the cell's listener if one is set, marks
 * the cell pressed, then records two click events, one naming the item and one naming the offer
 * group the item belongs to.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import unnamed.OfferManager;
import com.meldelix.livepoker.zlib.ZTracker;

class GiftCellClickListener implements View.OnClickListener {
    final GiftCellView giftCell;

    GiftCellClickListener(final GiftCellView giftCell) {
        this.giftCell = giftCell;
    }

    @Override
    public void onClick(final View view) {
        if (this.giftCell.listener != null) {
            this.giftCell.listener.onGiftClicked(this.giftCell);
        }
        this.giftCell.setPressed(true);
        ZTracker.getInstance().trackEvent("purchases", null, "gifts", "click", this.giftCell.inflateLayout().getName(), null, "item", null, "count");
        // The group is looked up by using the item's rank value as the group id.
        final String trayName = OfferManager.getInstance().findGroupById(this.giftCell.inflateLayout().getRank()).getGroupName();
        ZTracker.getInstance().trackEvent("purchases", null, "gifts", "click", trayName, null, "tray", null, "count");
    }
}
