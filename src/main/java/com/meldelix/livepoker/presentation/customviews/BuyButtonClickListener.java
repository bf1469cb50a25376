/*
 * Forwards a click on a chip package's buy button to the owning list adapter's buy callback,
 * passing the package this listener was created for.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.payments.ChipPackage;

class BuyButtonClickListener implements View.OnClickListener {
    final ChipPackageListAdapter adapter;
    final ChipPackage chipPackage;

    BuyButtonClickListener(ChipPackageListAdapter adapter, ChipPackage chipPackage) {
        this.adapter = adapter;
        this.chipPackage = chipPackage;
    }

    @Override
    public void onClick(View v) {
        adapter.buyCallback.onChipPackageSelected(chipPackage);
    }
}
