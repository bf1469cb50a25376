/*
 * Handles the chat open button. While the activity's busy flag is set, the click is ignored.
 * Otherwise it plays the click sound, refreshes the chat prompt, and sends a social chat click
 * event keyed by game type and stake if a room exists. It then logs a chat click count through the
 * generic tracker.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

class ChatOpenListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    ChatOpenListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A busy activity swallows the click: no sound, no prompt update and no tracking.
        if (!activity.busy) {
            SoundManager.playOnce(activity.getApplication(), R.raw.button_click);
            activity.updateChatPrompt();
            TableInfo tableInfo = Device.getInstance().getPokerService().getRoom();
            if (tableInfo != null) {
                CounterEventBuilder builder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.CHAT, ZTrackEnums.Phylum.fromGameType(tableInfo.getGameType()));
                // The stake becomes the event class as a decimal string; a stake of 200 gives the
                // class "200".
                builder.withZClass(ZTrackEnums.ZClass.ofCustom(Long.toString(tableInfo.getStake())));
                builder.withGenus(ZTrackEnums.Genus.CLICK);
                builder.send();
            }
            // This count is sent whenever the activity is not busy, even when there is no current
            // room.
            ZTracker.getInstance().trackEvent("game_action", "1", "user_info", "chat_clicks", null, null, null, null, "count");
        }
    }
}
