/*
 * Handles billing callbacks for item purchases made from MenuBarActivity. onItemPurchased branches
 * on the item's amount: 4, 6 and 7 go through addPurchaseItemToUser2, which shows a per-item popup
 * and records the item on the lobby's user profile. After that, 6 also starts a HiLo game-info
 * fetch and 7 refreshes the menu bar; other values are only logged. Errors show the chip error
 * popup, and the success and finished callbacks do nothing.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.HiLoGameInfoRequest;
import com.meldelix.livepoker.payments.BaseBillingRequest.PopupMessage;
import com.meldelix.livepoker.payments.BillingRequestListener;
import com.meldelix.livepoker.payments.PurchaseFlags;
import com.meldelix.livepoker.payments.PurchaseItem;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.UserProfile;

/**
 * Billing listener that adds purchased items to the user.
 *
 */
class PurchaseItemListener implements BillingRequestListener
{
    final MenuBarActivity activity;

    PurchaseItemListener( MenuBarActivity act )
    {
        this.activity = act;
    }

    @Override
    public void onPurchaseSuccess(long purchaseAmount, long totalAmount, boolean purchaseSet, String productId, PurchaseFlags purchaseFlags)
    {
        // Unused
    }

    @Override
    public void onItemPurchased(PurchaseItem item)
    {
        AppLog.logVerbose("MenuBarActivity", "notifyPurchaseItemReceived");
        // Amounts are matched here and again in addPurchaseItemToUser2, so a new item needs a case
        // in both switches.
        switch(item.getAmount())
        {
            case 4:
                AppLog.logDebug("MenuBarActivity", "Adding Fast tables purchase to user");
                addPurchaseItemToUser2( item );
                break;
            case 6:
                AppLog.logDebug("MenuBarActivity", "Adding Hilo 5 purchase to user");
                addPurchaseItemToUser2( item );
                processHiLo5Purchase();
                break;
            case 7:
                AppLog.logDebug("MenuBarActivity", "Adding Golden Scratchers purchase to user");
                addPurchaseItemToUser2( item );
                activity.refreshMenuBar();
                break;
            default:
                AppLog.logError("MenuBarActivity", "Unhandled purchase item type");
        }

    }

    private void processHiLo5Purchase()
    {
        AppLog.logDebug("MenuBarActivity", "In processHiLo5PackPurchase");

        // A fresh listener and request are built on each call, and fetchStatus starts the request.
        HiLoGameInfoListener listener = new HiLoGameInfoListener(this);
        HiLoGameInfoRequest mobileReqProfile = new HiLoGameInfoRequest(listener);
        mobileReqProfile.fetchStatus();
    }

    @Override
    public void onError(String errorCode, PopupMessage messageId)
    {
        activity.showPurchasePopup(GamePopupType.BUY_CHIPS_ERROR, messageId);
    }

    @Override
    public void onPurchaseFinished(boolean canceled)
    {
        //Unused
    }

    private void addPurchaseItemToUser2( PurchaseItem item )
    {
        // With no game session or no lobby profile the item is not recorded and no popup shows,
        // though onItemPurchased still runs its follow-up step for 6 or 7.
        if( null != Device.getInstance().getGameSession() ) {
            // Get userProfile from the game session if available.
            UserProfile userProfile = Device.getInstance().getGameSession().getLobby();

            AppLog.logDebug("MenuBarActivity", "[addPurchaseItemToUser()] itemId: " + item.getAmount());
            if( null != userProfile )
            {
                switch( item.getAmount() )
                {
                    case 4:
                        activity.showFastTablesPurchaseSuccess();
                        break;
                    case 6: // HiLo5 shows no popup here
                        break;
                    case 7:
                        activity.showPurchasePopup(GamePopupType.BOUGHT_SCRATCHERS, PopupMessage.SUCCESSFUL_SCRATCHERS_PURCHASE);
                        break;
                    // Any amount other than 4, 6 or 7 returns before addPurchaseItem, so unknown
                    // items are not added to the profile.
                    default: return; // We do not add any item that cannot be found
                }
                AppLog.logDebug("MenuBarActivity", "[addPurchaseItemToUser()] setPurchaseItem, itemStatus = " + item.getStatus());
                // Recorded only after the matching popup has been triggered above.
                userProfile.addPurchaseItem(item);
            }
        }
    }
}
