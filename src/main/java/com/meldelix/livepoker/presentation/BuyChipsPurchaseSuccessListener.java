/*
 * Reacts to a successful package purchase in the buy-chips popup list; only a pending daily drip
 * leads to any work, and the flag is not used.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.meldelix.livepoker.mobileweb.DailyDripClaimRequest;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.BuyChipsMenu.ItemType;
import com.meldelix.livepoker.presentation.customviews.BuyChipsMenu;
import com.meldelix.livepoker.presentation.customviews.listeners.PackagePurchaseSuccessListener;
import com.meldelix.livepokerclassic.R;

class BuyChipsPurchaseSuccessListener implements PackagePurchaseSuccessListener {

    final BuyChipsPopupViewList list;

    BuyChipsPurchaseSuccessListener(BuyChipsPopupViewList buychipspopupviewlist)
    {
        list = buychipspopupviewlist;
    }

    @Override
    public void onPurchaseSuccess(boolean flag)
    {

        if(list.dailyDripPending)
        {
            // A drip claim starts only when the experiment's daily drip value is 4, while the
            // chips images are refreshed for any pending drip.
            if(ExperimentManager.getInstance().getDailyDrip() == 4)
            {
            // The loading dialog needs the activity still held by the weak reference; the claim is
            // sent even without it.
            if(BuyChipsPopupViewList.activityRef.get() != null)
                BuyChipsPopupViewList.billingRequest.setLoadingDialog(ProgressDialog.show((Context)BuyChipsPopupViewList.activityRef.get(), "", ((Activity)BuyChipsPopupViewList.activityRef.get()).getString(R.string.loading), true));
            (new DailyDripClaimRequest()).claim(list, true);
            }
            list.updateItemImages(BuyChipsMenu.ItemType.CHIPS, false);
        }
    }

}
