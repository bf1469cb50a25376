/*
 * On click, stops any running animation on the clicked view and hides it while it keeps its layout
 * space, then reports the bound position and package to the adapter's onPackageClicked.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.payments.ChipPackage;

class ChipPackageFadeClickListener implements View.OnClickListener {
    final ChipPackageAdapter adapter;
    final int position;
    final ChipPackage chipPackage;

    ChipPackageFadeClickListener(ChipPackageAdapter adapter, int position, ChipPackage chipPackage) {
        this.adapter = adapter;
        this.position = position;
        this.chipPackage = chipPackage;
    }

    @Override
    public void onClick(View view) {
        view.clearAnimation();
        view.setVisibility(View.INVISIBLE);
        adapter.onPackageClicked(position, chipPackage);
    }
}
