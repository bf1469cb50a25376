/*
 * Handles a click on the buy button of a FREE package row by first notifying the adapter's
 * trial-pay listener and then passing the bound package to the buy callback.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.payments.ChipPackage;

class BuyButtonTrialPayClickListener implements View.OnClickListener {
    final ChipPackageListAdapter adapter;
    final ChipPackage chipPackage;

    BuyButtonTrialPayClickListener(ChipPackageListAdapter adapter, ChipPackage chipPackage) {
        this.adapter = adapter;
        this.chipPackage = chipPackage;
    }

    @Override
    public void onClick(View v) {
        adapter.trialPayListener.onTrialPayClick();
        adapter.buyCallback.onChipPackageSelected(chipPackage);
    }
}
