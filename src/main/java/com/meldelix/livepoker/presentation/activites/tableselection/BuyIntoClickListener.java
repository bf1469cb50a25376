/*
 * Handles taps on the max buy-in checkbox of the buy-in table screen. It logs the checkbox state,
 * then turns automatic max buy-in on or off on the Device. When the experiment asks for
 * confirmation of turning it off, it keeps the box checked and leaves the decision to a popup
 * answered by MaxBuyinPopupListener.
 */
package com.meldelix.livepoker.presentation.activites.tableselection;

import android.view.View;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.popups.GenericMessagePopupView;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;
import unnamed.PopupManager;

class BuyIntoClickListener implements View.OnClickListener {
   final BuyIntoTableSelectionActivity activity;

   BuyIntoClickListener(BuyIntoTableSelectionActivity buyIntoTableSelectionActivity) {
       activity = buyIntoTableSelectionActivity;
   }

   @Override
   public void onClick(View v) {
       CounterEventBuilder counterEventBuilder = new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.TABLE_SELECT, ZTrackEnums.Phylum.HOLDEM).withFamily(ZTrackEnums.Family.MAX_BUYIN);
       // Reads the state after the tap, so unchecking logs OFF even when the confirmation path
       // re-checks the box below.
       ZTrackEnums.Genus genus = activity.buyInCheckBox.isChecked() ? ZTrackEnums.Genus.ON : ZTrackEnums.Genus.OFF;
       counterEventBuilder.withGenus(genus).send();
       if (activity.buyInCheckBox.isChecked()) {
           Device.getInstance().setShouldAutoBuyInForMax(true);
       } else if (ExperimentManager.getInstance().shouldConfirmMaxBuyInOff()) {
           // Re-checking before the popup keeps the box and the saved setting at max until the
           // player answers, and a cancel leaves them that way.
           activity.buyInCheckBox.setChecked(true);
           GenericMessagePopupView maxBuyinPopup = new GenericMessagePopupView(LivePokerApplication.getContext());
           maxBuyinPopup.setText(LivePokerApplication.getContext().getString(R.string.BuyIntoTableSelector_confirmationTitle),
                   LivePokerApplication.getContext().getString(R.string.BuyIntoTableSelector_confirmationBody),
                   LivePokerApplication.getContext().getString(R.string.BuyIntoTableSelector_confirmTurnOff),
                   LivePokerApplication.getContext().getString(R.string.BuyIntoTableSelector_confirmKeepMax));
           // The listener is given this object so it can reach the activity's checkbox later.
           maxBuyinPopup.setListener(new MaxBuyinPopupListener(this, maxBuyinPopup));
           PopupManager.getInstance().addPopup(maxBuyinPopup, activity.popupFrame);
           new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.TABLE_BUYIN_SELECTOR, ZTrackEnums.Phylum.MAX_BUYIN_OFF).withGenus(ZTrackEnums.Genus.VIEW).send();
       } else {
           Device.getInstance().setShouldAutoBuyInForMax(false);
       }
   }
}
