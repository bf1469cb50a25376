/*
 * Routes a chip package chosen in the buy-chips popup. Free packages are only tracked, using their
 * discount label, while every other package type starts a purchase with its product id and
 * localized price.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.payments.ChipPackage;
import com.meldelix.livepoker.payments.ChipPackage.PackageType;

class BuyChipsPurchaseCallback implements BuyChipsCallBack
{
    final BuyChipsPopupViewList popupList;

    BuyChipsPurchaseCallback(BuyChipsPopupViewList popupViewList)
    {
        popupList = popupViewList;
    }

    @Override
    public void onChipPackageSelected(ChipPackage chipPackage)
    {
        boolean isFree;
        // Only PackageType.FREE counts as free; any other package type, including types added
        // later, goes to the purchase path.
        if (chipPackage.getPackageType() == ChipPackage.PackageType.FREE)
        {
            isFree = true;
        } else
        {
            isFree = false;
        }
        if (isFree)
        {
            popupList.trackFreeChipsClick(chipPackage.getDiscountLabel());
        } else
        {
            popupList.startPurchase(chipPackage.getPid(), chipPackage.getLocalizedPrice(), false);
        }
    }
}
