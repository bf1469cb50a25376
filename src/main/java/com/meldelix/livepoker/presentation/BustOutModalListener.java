/*
 * Reads the JSON data of the bust-out feature response and either shows the modal the server asked
 * for or falls back to a buy-in prompt. The activity's lastBustOutCheck is stamped once the
 * showModal flag parses. pendingMessage records which prompt was chosen.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.mobileweb.ajax.FeatureResponse;
import com.meldelix.livepoker.mobileweb.ajax.OnFeatureRequestResponseListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;

import org.json.JSONObject;

import unnamed.CounterEventBuilder;

class BustOutModalListener implements OnFeatureRequestResponseListener {
    final LivePokerGameActivity activity;
    BustOutModalListener( LivePokerGameActivity activity ) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.meldelix.livepoker.mobileweb.ajax.OnFeatureRequestResponseListener
     * #onBannerTapped
     * (com.meldelix.livepoker.mobileweb.ajax.FeatureResponse)
     */
    @Override
    public void onBannerTapped( final FeatureResponse response ) {
        try {
            final JSONObject obj = response.getData();
            // getBoolean throws if showModal is missing or not a boolean. The catch below then
            // logs it, and control reaches the buy-in fallback without lastBustOutCheck being set.
            boolean showModal = obj.getBoolean( "showModal" );
            activity.lastBustOutCheck = System.currentTimeMillis();

            if ( showModal == true ) {
                final int modalType = obj.getInt( "modalType" );
                final JSONObject modalData = obj.getJSONObject( "modalData" );
                // For example, modalType 3 sets pendingMessage to "modal_3".
                activity.pendingMessage = "modal_" + modalType;
                activity.showBustOutPopup( modalType, modalData );

                // This return is the only thing that keeps the buy-in fallback from also running.
                // An exception anywhere above it, including inside showBustOutPopup, skips the
                // return and falls through to the fallback.
                return;
            }
        }
        catch ( final Exception e ) {
            AppLog.logError( "LivePokerGameActivity",
                    "Exception caught in onFeatureRequestResponseListener GetBustOutModalData.php while showing bustout modal.",
                    e );
        }

        try {
            // The buy-in view event carries the table's minimum buy-in as its value. If
            // getTableInfo() returns null, the call throws into the catch before pendingMessage is
            // changed.
            new CounterEventBuilder( Counter.TABLE, Kingdom.BUST_OUT,
                    Phylum.ofCustom( "buy_in" ) ).withGenus( Genus.VIEW ).withValue(
                    activity.getTableInfo().getMinBuyIn() ).send();
            activity.pendingMessage = Phylum.BUY_IN.getValue();
            activity.clearTableMessage();
        }
        catch ( final Exception e ) {
            AppLog.logError( "LivePokerGameActivity",
                    "Exception caught in onFeatureRequestResponseListener GetBustOutModalData.php while showing buy in popup.",
                    e );
        }
    }
}
