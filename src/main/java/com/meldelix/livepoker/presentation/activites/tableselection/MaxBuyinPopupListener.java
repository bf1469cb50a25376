/*
 * Answers the max buy-in confirmation popup opened by BuyIntoClickListener. Each choice logs a
 * counter event, sets the activity checkbox and the Device auto max buy-in setting to the same
 * value, and removes the popup.
 */
package com.meldelix.livepoker.presentation.activites.tableselection;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.listeners.GenericPopupViewListener;
import com.meldelix.livepoker.presentation.customviews.popups.GenericMessagePopupView;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;
import unnamed.PopupManager;

class MaxBuyinPopupListener implements GenericPopupViewListener {
   final GenericMessagePopupView popupView;
   final BuyIntoClickListener parentListener;

   MaxBuyinPopupListener(BuyIntoClickListener parent, GenericMessagePopupView mbp) {
       parentListener = parent;
       popupView = mbp;
   }

   @Override
   public void onKeepMaxConfirmed() {
       new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.TABLE_BUYIN_SELECTOR, ZTrackEnums.Phylum.MAX_BUYIN_OFF).withGenus(ZTrackEnums.Genus.KEEP_MAX).send();
       parentListener.activity.buyInCheckBox.setChecked(true);
       Device.getInstance().setShouldAutoBuyInForMax(true);
       PopupManager.getInstance().removePopup(popupView);
   }

   @Override
   public void onTurnOffConfirmed() {
       new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.TABLE_BUYIN_SELECTOR, ZTrackEnums.Phylum.MAX_BUYIN_OFF).withGenus(ZTrackEnums.Genus.TURN_OFF).send();
       parentListener.activity.buyInCheckBox.setChecked(false);
       Device.getInstance().setShouldAutoBuyInForMax(false);
       PopupManager.getInstance().removePopup(popupView);

   }

   /**
    * Does not remove the popup or touch the checkbox, so the box stays checked as the click
    * listener left it and the setting is unchanged.
    */
   @Override
   public void onPopupCancelled() {
   }
}
