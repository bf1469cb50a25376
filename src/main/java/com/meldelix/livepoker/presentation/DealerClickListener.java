/*
 * Handles a tap on the dealer by choosing the tracking phylum for the tap and then calling
 * tipDealer on the activity.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;

import java.util.Date;

/**
 * simple call to dealer
 */
class DealerClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    /**
     * Instantiates a new dealer click listener.
     *
     * @param activity the activity
     */
    DealerClickListener(final LivePokerGameActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick( final View v ) {
        // The static flag is cleared before tipping, so further taps do nothing until it is set
        // back to true.
        if ( LivePokerGameActivity.isAnimationEnabled ) {
            LivePokerGameActivity.isAnimationEnabled = false;
            final Date d = new Date();
            final long currTime = d.getTime();
            // A tap less than 10 seconds after the last seat change counts as following it. A tap
            // 4,000 ms after the change gives DEALER_CLICKED_FOLLOWED, while 12,000 ms gives
            // CLICK_DEALER.
            final long timeSinceLastSeatChange = currTime - activity.lastSeatChangeMillis;
            if ( timeSinceLastSeatChange < 10000 )
                activity.trackPhylum = Phylum.DEALER_CLICKED_FOLLOWED;
            else
                activity.trackPhylum = Phylum.CLICK_DEALER;
            activity.tipDealer();
        }
    }
}
