/*
 * Handles the decline button of the add-buddy popup. A click takes the given popup view out of the
 * activity's popup container. Then, only when the activity has a service, it sends a SOCIAL
 * counter event tagged ADD_BUDDY, DECLINE and CLICK.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.AddBudyPopupView;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;

import unnamed.CounterEventBuilder;

class AddBuddyDeclineListener implements View.OnClickListener {
    final LivePokerGameActivity activity;
    final AddBudyPopupView popupView;

    AddBuddyDeclineListener(LivePokerGameActivity activity, AddBudyPopupView addBuddyView) {
        this.activity = activity;
        this.popupView = addBuddyView;
    }

    @Override
    public void onClick(View v) {
        // The popup is removed before any tracking, so it closes even when no event is sent.
        activity.popupContainer.removeView(popupView);
        // The check is on getService(), but the game type is taken from Device's poker
        // service.
        if(activity.getService() != null){
            // Phylum.fromGameType turns the current game type into the event's phylum.
            final CounterEventBuilder event = new CounterEventBuilder( Counter.SOCIAL, Kingdom.PROFILE, Phylum
                    .fromGameType( Device.getInstance().getPokerService().getGameType() ) ).withZClass( ZClass.ADD_BUDDY )
                    .withFamily( Family.DECLINE ).withGenus( Genus.CLICK );
            event.send();
        }
    }
}
