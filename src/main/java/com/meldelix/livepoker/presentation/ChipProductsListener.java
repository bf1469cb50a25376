/*
 * Bridges a gold-products request back to MenuBarActivity for a pending gold purchase. It keeps
 * the pending index and key given at construction and passes them, with the loaded gold products,
 * to buyGoldPackage. On a gold error it logs and tears down the activity's loading dialog. The
 * chip and buy-page callbacks do nothing.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.payments.BaseBillingRequest.PopupMessage;
import com.meldelix.livepoker.payments.ChipPackage;
import com.meldelix.livepoker.payments.GetChipProductsRequestListener;
import com.meldelix.livepoker.util.AppLog;

import java.util.ArrayList;

/**
 * Implementation of GetChipProductRequest Listener
 */

class ChipProductsListener implements GetChipProductsRequestListener
{
    final MenuBarActivity activity;
    /**
     * Captured at construction and replayed unchanged into buyGoldPackage, so the purchase chosen
     * before the request is the one resumed once the products arrive.
     */
    final int pendingIndex;
    final String pendingKey;

    ChipProductsListener( MenuBarActivity act, int pendingIndex, String pendingKey )
    {
        this.activity = act;
        this.pendingIndex = pendingIndex;
        this.pendingKey = pendingKey;
    }
    @Override
    public void onGoldProductsLoaded(ArrayList<ChipPackage> chipProducts)
    {
        activity.buyGoldPackage(chipProducts, pendingIndex, pendingKey);
    }

    @Override
    public void onGoldError( String errorStr, PopupMessage errorCode )
    {
        AppLog.logError("MenuBarActivity", "Error in gold products request: " + errorStr );
        if (activity.loadingDialog != null)
        {
            // dismiss may throw; the Throwable is logged rather than propagated, so the field
            // below is still cleared and later code finds no dialog to dismiss.
            try
            {
                activity.loadingDialog.dismiss();
            }
            catch( Throwable t )
            {
                AppLog.logError("MenuBarActivity", "Exception caught in mLoadingDialog.dismiss()", t);
            }
            activity.loadingDialog = null;
        }
    }

    @Override
    public void onBuyPageLoaded(String imagePath, String promoUrl, String termsUrl, String ctaText, boolean promoEnabled, String promoText, boolean promoModalEnabled, String promoName, String centsOfferType, String offerDollars, String saleDollars, String saleCents)
    {
        // unused
    }

    @Override
    public void onChipProductsLoaded( ArrayList<ChipPackage> chipProducts )
    {
        // Unused
    }

    @Override
    public void onChipError(String errorStr, PopupMessage errorCode)
    {
        // Unused
    }
}
