/*
 * Handles the daily-drip buy button on the buy-chips popup. A click shows a loading dialog when
 * the popup's activity is still available, starts a daily-drip claim for the popup list, then
 * records a purchase-click tracking event that names the item tab and the reward kind.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.meldelix.livepoker.mobileweb.DailyDripClaimRequest;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.BuyChipsMenu.ItemType;
import com.meldelix.livepoker.presentation.customviews.BuyChipsMenu;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

class BuyChipsButtonClickListener
    implements android.view.View.OnClickListener
{
	
	final BuyChipsPopupViewList popupList; 
	
    BuyChipsButtonClickListener(BuyChipsPopupViewList popupViewList)
    {
        popupList = popupViewList;
    }

    public void onClick(View view)
    {

        // The dialog needs a live activity to attach to, so it is skipped when the reference is
        // empty; the claim below is still sent in that case.
        if (BuyChipsPopupViewList.activityRef.get() != null)
        {
            BuyChipsPopupViewList.billingRequest.setLoadingDialog(ProgressDialog.show((Context)BuyChipsPopupViewList.activityRef.get(), "", ((Activity)BuyChipsPopupViewList.activityRef.get()).getString(R.string.loading), true));
        }
        DailyDripClaimRequest claimRequest = new DailyDripClaimRequest();
        claimRequest.claim(popupList, false);
        // Defaults to "gold", and switches to "chips" only when the popup's item type is set and
        // equals CHIPS; a null item type also gives "gold".
        String itemName = "gold";
        if (BuyChipsPopupViewList.itemType != null && (BuyChipsPopupViewList.itemType.equals(BuyChipsMenu.ItemType.CHIPS)))
        {
            itemName = "chips";
        }
        String rewardName;
        // Daily drip variant 5 is tracked as a "chips" reward, and every other value as "xp".
        if (ExperimentManager.getInstance().getDailyDrip() == 5)
        {
            rewardName = "chips";
        } else
        {
            rewardName = "xp";
        }
        ZTracker.getInstance().trackEvent("purchases", "1", itemName, "click", null, rewardName, "daily_drip_buy_page", null, "count");
    }
}
