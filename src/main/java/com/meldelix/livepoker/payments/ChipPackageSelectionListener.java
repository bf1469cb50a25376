/*
 * Turns a user's pick in the chip package list into a purchase. It logs in debug builds, sends two
 * tracking events, then asks the parent popup to buy the chosen product id and amount.
 */
package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.presentation.customviews.ChipPackageAdapter.ChipPackageAdapterListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTracker;

/**
 * Handles user selection events on the ChipPackageAdapter
 */
class ChipPackageSelectionListener implements ChipPackageAdapterListener {

    /**
     * Parent popup containing the chip packages
     */
    final private BuyChipsThreeItemPopupView popupView; 
    
    /**
     * Constructor that takes the parent popup
     * @param _popupView
     */
    ChipPackageSelectionListener(BuyChipsThreeItemPopupView _popupView) {
        popupView = _popupView;
    }
    
    @Override
    public void onPackageChosen(String productId, String amount,
            boolean isPromoPackage, boolean isQuickBuyOffer) {
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug("BuyChipsThreeItemPopupView", "buying pid: " + productId + " buying amount: "
                    + amount);
        }


        // Records which package was clicked, keyed by its product id.
        ZTracker.getInstance().trackEvent("dialog", "",
                                            "new_buyer_pricing_purchases", "iap_package",
                                            productId, null, "click", "", "count");

        // Records a chip purchase click, with the popup's player id in the source slot.
        ZTracker.getInstance().trackEvent("purchases",
                                            "1", "chips", "click", null, popupView.playerId, null, null, "count");

        // The purchase starts only after both tracking events have been sent.
        popupView.purchase(productId, amount);
    }

    
}
