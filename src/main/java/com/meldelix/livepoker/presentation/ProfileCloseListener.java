/*
 * Handles the profile popup's close button. It plays the click sound and hides the popup. If the
 * poker service reports a current room, it then sends a social profile close event whose class is
 * the table stake as text.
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

class ProfileCloseListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    ProfileCloseListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundManager.playOnce(activity.getApplicationContext(), R.raw.button_click);
        // The popup is hidden before any tracking, so a missing room never leaves it open.
        activity.hideProfilePopup();
        TableInfo tableInfo = Device.getInstance().getPokerService().getRoom();
        // Without a room there is no game type or stake to report, so only the event is skipped.
        if (tableInfo != null) {
            CounterEventBuilder builder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.PROFILE, ZTrackEnums.Phylum.fromGameType(tableInfo.getGameType()));
            builder.withZClass(ZTrackEnums.ZClass.ofCustom(Long.toString(tableInfo.getStake())));
            builder.withGenus(ZTrackEnums.Genus.CLOSE);
            builder.send();
        }
    }
}
