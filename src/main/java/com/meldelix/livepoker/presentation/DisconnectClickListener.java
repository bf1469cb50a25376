/*
 * Handles a click on the disconnect popup. It may ask the poker service to reconnect, then closes
 * the popup and records a click event whose value is the sourceId as a string.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.ZTracker;

class DisconnectClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;
    final boolean forceDisconnect;
    final int sourceId;

    DisconnectClickListener(LivePokerGameActivity activity, boolean forceDisconnect, int sourceId) {
        this.activity = activity;
        this.forceDisconnect = forceDisconnect;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        final LivePokerService service = Device.getInstance().getPokerService();
        // Without forceDisconnect, a reconnect is always requested. With it, a reconnect is
        // requested only when the service reports that it is not connected.
        if( !forceDisconnect )
        {
            service.requestReconnect();
        }
        else if( !service.isConnected() )
        {
            service.requestReconnect();
        }

        activity.closeDisconnectPopup();

        ZTracker.getInstance().trackEvent( "dialog", null, "disconnect", "table", null,
                  "click", "" + sourceId, null, "count" );
    };
}
