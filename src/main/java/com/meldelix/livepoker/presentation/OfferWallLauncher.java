/*
 * Opens the offer wall from the buy-chips popup when the TrialPay entry is clicked, marking the
 * buy page as the source and recording an earn-chips click event.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.content.Intent;

import com.meldelix.livepoker.presentation.customviews.listeners.TrialPayListener;
import com.meldelix.livepoker.zlib.ZTracker;

class OfferWallLauncher
    implements TrialPayListener
{
    final BuyChipsPopupViewList popupList;

    OfferWallLauncher(BuyChipsPopupViewList popupViewList)
    {
        popupList = popupViewList;
    }
    
    @Override
    public void onTrialPayClick()
    {
        //DIRECT LINK TO OFFER WALL ACTIVITY
        if(BuyChipsPopupViewList.activityRef != null && BuyChipsPopupViewList.activityRef.get() != null)
        {
            Intent intent = new Intent(((Activity)BuyChipsPopupViewList.activityRef.get()).getApplicationContext(), OfferWallActivity.class);
            // The "source" extra tells the offer wall screen that it was opened from the buy page.
            intent.putExtra("source", "buy_page");
            ((Activity)BuyChipsPopupViewList.activityRef.get()).startActivity(intent);
            
            ZTracker.getInstance().trackEvent("purchases", "1", "chips", "offer_wall", "", "click", "earn_chips", "", "count");
        }
    }
    
}
