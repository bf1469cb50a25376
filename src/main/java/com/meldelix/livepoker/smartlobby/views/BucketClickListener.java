/*
 * Handles a tap by casting the stored context to LobbyActivity and calling its
 * collapseLobbyLayout, so the context passed in must be that activity.
 */
package com.meldelix.livepoker.smartlobby.views;

import android.content.Context;
import android.view.View;

import com.meldelix.livepoker.presentation.LobbyActivity;

class BucketClickListener implements View.OnClickListener {
    final SmartLobbyBucketView bucketView;
    final Context context;

    BucketClickListener(SmartLobbyBucketView bucketView, Context context) {
        this.bucketView = bucketView;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ((LobbyActivity) context).collapseLobbyLayout();
    }
}
