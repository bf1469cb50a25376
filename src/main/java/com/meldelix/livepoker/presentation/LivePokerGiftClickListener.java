package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

/**
 * Gift button for one player at the table. A click plays a sound, opens the gift popup with that
 * player's level, and sends two analytics events: a social counter event with store, profile-page
 * and click fields, and a gifts tray open event.
 */
class LivePokerGiftClickListener implements View.OnClickListener {

    final LivePokerGameActivity activity;
    /**
     * The player whose level is passed to the popup; it is fixed when the listener is created.
     */
    final ZPlayer player;
    LivePokerGiftClickListener(LivePokerGameActivity act, ZPlayer p){
        activity = act;
        player = p;
    }
    @Override
    public void onClick(View v)
    {
        SoundManager.playOnce( activity.getApplicationContext(), R.raw.button_click );
        // Uses the seat of the stored player, not the seat of the current user.
        activity.showGiftPopup(player.getLevel());
        // The phylum comes from the game type of getService().
        CounterEventBuilder ev = new CounterEventBuilder(Counter.SOCIAL, Kingdom.GIFT_TABLE, Phylum.fromGameType(activity.getService().getGameType()));        
        // Class, family and genus must be set before send, which transmits the event.
        ev.withZClass(ZClass.STORE);
        ev.withFamily(Family.PROFILE_PAGE);
        ev.withGenus(Genus.CLICK);
        ev.send();
        
        ZTracker.getInstance().trackEvent( "purchases", null, "gifts", "open", null, null, "tray", null, "count" );
    }

}
