/*
 * Callback that receives the ChipPackage chosen for purchase.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.payments.ChipPackage;

public interface BuyChipsCallBack
{
    public void onChipPackageSelected(ChipPackage chipPackage);
}
