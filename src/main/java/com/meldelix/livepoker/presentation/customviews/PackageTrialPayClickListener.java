/*
 * On a FREE package row tap, selects the package through the buy callback first and then notifies
 * the trial-pay listener, the reverse of BuyButtonTrialPayClickListener.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.payments.ChipPackage;

class PackageTrialPayClickListener implements View.OnClickListener {
    final ChipPackageListAdapter adapter;
    final ChipPackage chipPackage;

    PackageTrialPayClickListener(ChipPackageListAdapter adapter, ChipPackage chipPackage) {
        this.adapter = adapter;
        this.chipPackage = chipPackage;
    }

    @Override
    public void onClick(View v) {
        adapter.buyCallback.onChipPackageSelected(chipPackage);
        adapter.trialPayListener.onTrialPayClick();
    }
}
