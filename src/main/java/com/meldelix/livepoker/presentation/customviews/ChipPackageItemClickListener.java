/*
 * Passes the row position and package it was built with to the adapter's onPackageClicked when
 * clicked, leaving the clicked view itself untouched, unlike ChipPackageFadeClickListener.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.payments.ChipPackage;

class ChipPackageItemClickListener implements View.OnClickListener {
    final ChipPackageAdapter adapter;
    final int position;
    final ChipPackage chipPackage;

    ChipPackageItemClickListener(ChipPackageAdapter adapter, int position, ChipPackage chipPackage) {
        this.adapter = adapter;
        this.position = position;
        this.chipPackage = chipPackage;
    }

    @Override
    public void onClick(View v) {
        adapter.onPackageClicked(position, chipPackage);
    }
}
