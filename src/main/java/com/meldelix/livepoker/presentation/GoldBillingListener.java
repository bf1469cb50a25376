/*
 * Handles billing outcomes for gold purchases made from MenuBarActivity. On success it writes the
 * new gold total into the service's game info through setTimeout and shows a success message
 * carrying the purchased amount formatted as a whole number. On error it shows the error popup for
 * the given message id. The item-purchased and purchase-finished callbacks do nothing.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.payments.BaseBillingRequest.PopupMessage;
import com.meldelix.livepoker.payments.BillingRequestListener;
import com.meldelix.livepoker.payments.PurchaseFlags;
import com.meldelix.livepoker.payments.PurchaseItem;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;

class GoldBillingListener implements BillingRequestListener
{
    final MenuBarActivity activity;

    GoldBillingListener( MenuBarActivity act )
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
        // Unused.
    }

    @Override
    public void onError(String errorCode, PopupMessage messageId)
    {
        // errorCode is only logged; messageId alone picks the popup text.
        AppLog.logDebug("MenuBarActivity", "In notifyClose. errorStr =" + errorCode);
        activity.showPurchasePopup(GamePopupType.BUY_GOLD_ERROR, messageId);
    }

    @Override
    public void onPurchaseSuccess(long purchaseAmount, long goldAmount, boolean purchaseSet, String productId, PurchaseFlags purchaseFlags)
    {
        if (AppLog.DEBUG_BUILD)
        {
            AppLog.logVerbose("MenuBarActivity", "Attempting to grant: " + purchaseAmount + " in gold update, totalGoldAmount=" + goldAmount);
        }
        // With no service, or a service without game info, nothing is stored and no message is
        // shown; only the missing-service case is logged.
        if (Device.getInstance().getPokerService() == null)
        {
            AppLog.logError("MenuBarActivity", "Error: Service not available to update gold quantity.");
        }
        else if (Device.getInstance().getPokerService().getGameInfo() != null)
        {

            //Update gold amount
            if (goldAmount >= 0)
            {
                // A negative goldAmount skips this write while the success message below still
                // shows, so for -1 the old stored total stays in place.
                Device.getInstance().getPokerService().getGameInfo().setTimeout(goldAmount);

                // This string form feeds only the debug log below.
                String m_totalGoldStr = Long.toString(goldAmount);

                if (AppLog.DEBUG_BUILD)
                {
                    AppLog.logDebug("MenuBarActivity", "Attempting to update gold Info totalGold: " + goldAmount + " totalGoldStr=" + m_totalGoldStr);
                }
            }

            String goldPrice = PokerUtil.formatWholeNumber(purchaseAmount, false);

            if (AppLog.DEBUG_BUILD)
            {
                AppLog.logDebug("MenuBarActivity", "Debug extraMessageContent[0]= " + goldPrice);
            }
            // purchaseAmount, not the new total, is what the user sees, passed as the message's
            // single fill-in value.
            activity.showPurchaseMessage(GamePopupType.BUY_GOLD_ERROR, PopupMessage.SUCCESSFUL_GOLD_PURCHASE, new String[]{goldPrice});
        }
    }
}
