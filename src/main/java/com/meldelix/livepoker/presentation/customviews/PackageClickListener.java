/*
 * Sends the bound chip package to the adapter's buy callback when a package row is tapped, the
 * same action BuyButtonClickListener takes for the row's button.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.payments.ChipPackage;

class PackageClickListener implements View.OnClickListener {
    final ChipPackageListAdapter adapter;
    final ChipPackage chipPackage;

    PackageClickListener(ChipPackageListAdapter adapter, ChipPackage chipPackage) {
        this.adapter = adapter;
        this.chipPackage = chipPackage;
    }

    @Override
    public void onClick(View v) {
        adapter.buyCallback.onChipPackageSelected(chipPackage);
    }
}
