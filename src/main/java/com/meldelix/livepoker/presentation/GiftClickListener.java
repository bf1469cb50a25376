package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;

import unnamed.CounterEventBuilder;

/**
 * provide the implementation for the listener interface
 */
class GiftClickListener implements View.OnClickListener
{
    /**
     * Opens the gift popup for the seat of the bottom view (the local player's, once seated) and
     * records the click.
     */
    final LivePokerGameActivity activity;

    /**
     * Instantiates a new gift click listener.
     * @param activity the activity
     */
    GiftClickListener( LivePokerGameActivity activity )
    {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick( final View v ) {
        // A player who only watches has no seat; the bottom view then shows another seat's player.
        activity.showGiftPopup( activity.getPlayer() != null ? activity.getPlayer().getLevel() : activity.myPlayerView.getSeat() );

        // getService() must be non-null here. Unlike in other listeners, it supplies the
        // game type.
        final CounterEventBuilder event = new CounterEventBuilder(
                Counter.SOCIAL,
                Kingdom.GIFT_TABLE,
                Phylum.fromGameType( activity.getService().getGameType() )
        );
        event.withZClass( ZClass.STORE );
        event.withFamily( Family.GIFT_ICON );
        event.withGenus( Genus.CLICK );

        // The event is sent after the popup is shown.
        event.send();
    }
};
