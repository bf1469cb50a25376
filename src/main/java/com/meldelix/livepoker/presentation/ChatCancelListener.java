/*
 * Handles the chat cancel button. It plays the click sound, sends a social chat cancel event when
 * the poker service has a current room, and then closes the chat. The event's class is the table
 * stake as text, and its family is the activity's chatSource when one is set.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

class ChatCancelListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    ChatCancelListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundManager.playOnce(activity.getApplication(), R.raw.button_click);
        TableInfo tableInfo = Device.getInstance().getPokerService().getRoom();
        // With no current room there is no game type or stake to report, so the event is skipped.
        if (tableInfo != null) {
            CounterEventBuilder builder =
                    new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.CHAT, ZTrackEnums.Phylum.fromGameType(tableInfo.getGameType()));
            builder.withZClass(ZTrackEnums.ZClass.ofCustom(Long.toString(tableInfo.getStake())));
            builder.withGenus(ZTrackEnums.Genus.CANCEL);
            // Family is optional; a null chatSource leaves it unset rather than passing null to
            // the builder.
            if (activity.chatSource != null) {
                builder.withFamily(activity.chatSource);
            }
            builder.send();
        }
        // Sits outside the room check, so the chat closes whether or not an event was sent.
        activity.closeChat();
    }
}
