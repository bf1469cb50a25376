/*
 * Removes one gift from the requests list: the gift data's requestDetails() is called first, then
 * the entry is taken out of the adapter.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.ChipGiftData;

class RequestsAdapterRemoveListener implements View.OnClickListener {
    final RequestsAdapter adapter;
    final ChipGiftData chipGiftData;

    RequestsAdapterRemoveListener(RequestsAdapter adapter, ChipGiftData chipGiftData){
        this.adapter = adapter;
        this.chipGiftData = chipGiftData;
    }

    @Override
    public void onClick(View view){
        this.chipGiftData.requestDetails();
        this.adapter.remove(this.chipGiftData);
        // Needed so the list redraws without the removed row.
        this.adapter.notifyDataSetChanged();
    }
}
