/*
 * Handles a click on the add-buddy control for one seated player. It plays the button click sound,
 * asks the activity to add that player as a buddy, then records the click twice: once as a social
 * counter event tagged with the current game type, and once through the tracker's generic event
 * call. The player is fixed when the listener is built, so each seat needs its own instance.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

class AddBuddyListener implements View.OnClickListener {
    final LivePokerGameActivity activity;
    /**
     * Player captured at construction; every click on this listener targets the same player.
     */
    final ZPlayer player;

    AddBuddyListener(LivePokerGameActivity activity, ZPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        SoundManager.playOnce(activity.getApplicationContext(),
                R.raw.button_click);
        activity.addBuddyFromTable(player);
        // The phylum comes from the game type reported by the shared poker service, not from the
        // activity.
        new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL,
                ZTrackEnums.Kingdom.PROFILE,
                ZTrackEnums.Phylum.fromGameType(Device.getInstance().getPokerService().getGameType()))
                .withZClass(ZTrackEnums.ZClass.ADD_BUDDY).withFamily(ZTrackEnums.Family.SEND)
                .withGenus(ZTrackEnums.Genus.CLICK).send();
        ZTracker.getInstance().trackEvent("game_action", null, "user_info", "add_buddy", null, "click", null, null, "count");
    }
}
