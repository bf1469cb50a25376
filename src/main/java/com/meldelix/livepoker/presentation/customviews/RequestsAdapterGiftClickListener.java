/*
 * Sends a chip gift back for one requests-list row: it hides the row's view, shows its progress
 * bar, then calls sendBack() on the gift data.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;
import android.widget.ProgressBar;

import com.meldelix.livepoker.ChipGiftData;

class RequestsAdapterGiftClickListener implements View.OnClickListener {
    final RequestsAdapter adapter;
    final View view;
    final ProgressBar progressBar;
    final ChipGiftData chipGiftData;

    RequestsAdapterGiftClickListener(RequestsAdapter adapter, View view, ProgressBar progressBar, ChipGiftData chipGiftData){
        this.adapter = adapter;
        this.view = view;
        this.progressBar = progressBar;
        this.chipGiftData = chipGiftData;
    }

    @Override
    public void onClick(View view){
        this.view.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        // Unlike the accept path, nothing here restores the views, whatever sendBack does.
        this.chipGiftData.sendBack();
    }
}
