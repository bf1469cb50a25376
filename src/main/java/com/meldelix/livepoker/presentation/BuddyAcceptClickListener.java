/*
 * Handles the accept button of the add-buddy popup. A click logs the accept to two tracking paths
 * and asks the service to accept the buddy by id, then removes the popup and shows an invite
 * confirmation naming the buddy. The listener keeps the id, name and popup it was built with, and
 * it reads the activity's service and popup container at click time.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.AddBudyPopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

class BuddyAcceptClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;
    final String buddyId;
    final String buddyName;
    final AddBudyPopupView popupView;

    /**
     * Argument order differs from field order: the buddy id comes second, and the display name
     * comes last, after the popup view.
     */
    BuddyAcceptClickListener(LivePokerGameActivity livePokerGameActivity, String str, AddBudyPopupView addBudyPopupView, String str2) {
        this.activity = livePokerGameActivity;
        this.buddyId = str;
        this.popupView = addBudyPopupView;
        this.buddyName = str2;
    }

    @Override
    public void onClick(View view) {
        // Tracking and the accept call run only when getService() returns non-null. The
        // popup is closed and the confirmation shown either way.
        if (this.activity.getService() != null) {
            // The game type for the phylum comes from Device's poker service, not from the
            // activity's getService() checked above.
            new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.PROFILE, ZTrackEnums.Phylum.fromGameType(Device.getInstance().getPokerService().getGameType())).withZClass(ZTrackEnums.ZClass.ADD_BUDDY).withFamily(ZTrackEnums.Family.ACCEPT).withGenus(ZTrackEnums.Genus.CLICK).send();
            ZTracker.getInstance().trackEvent("game_action", null, "user_info", "accept_buddy", null, "click", null, null, "count");
            this.activity.getService().sendAcceptBuddy(this.buddyId);
        }
        this.activity.popupContainer.removeView(this.popupView);
        // The buddy name is passed as the only element of the popup's argument array.
        this.activity.showGamePopup(GamePopupView.GamePopupType.BUDDY_INVITE_CONFIRMATION, new Object[]{this.buddyName});
    }
}
