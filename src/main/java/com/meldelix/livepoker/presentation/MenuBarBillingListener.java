/*
 * Handles billing results for chip purchases started from MenuBarActivity. Finish and error both
 * dismiss the three-item popup, and an error also shows the chip error popup. On success the new
 * chip total, passed as timeout, is stored with setPoints. If the menu bar exists, its chip count
 * is refreshed, a success message shows the formatted purchased amount, and a purchase event is
 * tracked with the product id.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.payments.BaseBillingRequest.PopupMessage;
import com.meldelix.livepoker.payments.BillingRequestListener;
import com.meldelix.livepoker.payments.PurchaseFlags;
import com.meldelix.livepoker.payments.PurchaseItem;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.ZTracker;

/**
 *
 * Billing listener class
 */

class MenuBarBillingListener implements BillingRequestListener
{
    final MenuBarActivity activity;

    MenuBarBillingListener( MenuBarActivity act )
    {
        this.activity = act;
    }

    @Override
    public void onItemPurchased(PurchaseItem purchaseItem)
    {

    }

    @Override
    public void onPurchaseFinished(boolean canceled)
    {
        activity.dismissThreeItemPopup();
    }

    @Override
    public void onError(String errorCode, PopupMessage messageId)
    {
        activity.dismissThreeItemPopup();
        activity.showPurchasePopup(GamePopupType.BUY_CHIPS_ERROR, messageId);
    }

    @Override
    public void onPurchaseSuccess(long chipValue, long timeout, boolean purchaseSet, String productId, PurchaseFlags purchaseFlags)
    {
        AppLog.logVerbose("MenuBarActivity", "Attempting to grant Chip: " + chipValue);
        // With no service or no game info, nothing is stored, shown or tracked.
        if (Device.getInstance().getPokerService() == null)
        {
            AppLog.logError("MenuBarActivity", "Error: Service not available to update chip quantity.");
        }
        else
        {
            LoginInfo gameInfo = Device.getInstance().getPokerService().getGameInfo();
            if (gameInfo != null)
            {
                // A negative total leaves the stored points unchanged, yet the refresh, message
                // and tracking below still run.
                if (timeout >= 0)
                {
                    // Update chips
                    gameInfo.setPoints(timeout);
                }

                AppLog.logInfo("MenuBarActivity", "Updating chip amount to " + timeout + " and refreshing menu bar");

                // Without a menu bar the points are still stored, but no message is shown and no
                // event is tracked.
                if (activity.menuBarView != null)
                {
                    // Refresh the menu bar to display the new chip purchase amount.
                    activity.menuBarView.refreshChipCount();

                    // chipValue, the amount just bought, is what the user sees; timeout is the new
                    // total stored above.
                    String chipsAddedString = PokerUtil.formatWholeNumber(chipValue, false);

                    // Show success message will the amount purchased.
                    activity.showPurchaseMessage(GamePopupType.BUY_CHIPS_ERROR, PopupMessage.SUCCESSFUL_CHIP_PURCHASE, new String[]{chipsAddedString});

                    ZTracker.getInstance().trackEvent("dialog", "", "new_buyer_pricing_purchases", "iap_package", productId, null, "success", "", "count");
                }
            }
        }
    }
}
