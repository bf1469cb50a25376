/*
 * Accepts a chip gift from one row of the requests list: it logs a social event, swaps the row's
 * view for a progress bar, and asks the gift data to claim itself.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;
import android.widget.ProgressBar;

import com.meldelix.livepoker.ChipGiftData;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.SocialEvent;

class RequestsAdapterGiftAcceptListener implements View.OnClickListener {
    final RequestsAdapter adapter;
    final ChipGiftData chipGiftData;
    final View view;
    final ProgressBar progressBar;

    RequestsAdapterGiftAcceptListener(RequestsAdapter adapter, ChipGiftData chipGiftData, View view, ProgressBar progressBar){
        this.adapter = adapter;
        this.chipGiftData = chipGiftData;
        this.view = view;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View view){
        // The event carries the session name, the gifting friend's id and the last drip time as
        // its family, and is sent before the claim is tried.
        new SocialEvent(
                Device.getInstance().getSessionName(),
                this.chipGiftData.getFriendId(),
                ZTrackEnums.Verb.GIFT_CHIPS)
                .withKingdom(ZTrackEnums.Kingdom.ACCEPT)
                .withFamily(ZTrackEnums.Family.ofCustom(
                        Long.toString(
                                Device.getInstance().getLastDripTime())))
                .withGenus(ZTrackEnums.Genus.CLICK)
                .send();
        this.view.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        // When claim() returns false the swap is undone so the view can be tapped again; on
        // success the progress bar stays showing.
        if (!this.chipGiftData.claim()) {
            this.view.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
