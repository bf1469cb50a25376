/*
 * Picks friends to receive free chips and sends the gifts. loadFriends lists the session's
 * friends, leaving out the one matching the lobby profile's server key and those already gifted.
 * sendSelectedFriends turns each chosen friend into a StringPair and hands the pairs to
 * ChipGiftSender, with this fragment as the delegate whose onSentBack receives the result.
 * onSentBack closes the progress dialog, clears the selection, may offer the push-notification
 * popup and saves the updated counters and sent list. At most one popup is shown at a time in
 * popupContainer, and BuddyPopupListener closes it.
 */
package com.meldelix.livepoker.presentation;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepoker.ChipGiftSender;
import com.meldelix.livepoker.ChipGiftSender.ChipGiftSenderDelegate;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.StringPair;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.CounterEventBuilder;

public class SendChipsFriendsFragment extends FriendSelectorBase implements ChipGiftSender.ChipGiftSenderDelegate {

    /**
     * The single open popup, or null; showPopup will not open another while this is set.
     */
    GamePopupView popup;

    /**
     * Set by bindViews; until then showPopup does nothing.
     */
    FrameLayout popupContainer;

    /**
     * Created only on phones, so it stays null on tablets.
     */
    private ProgressDialog sendingDialog;

    public static final String BUDDY_MISSED_KEY = "BuddyMissed";

    /**
     * Static, so all instances share it. It is read from the arguments and reset to false right
     * after the popup is shown.
     */
    private static boolean buddyMissedShown = false;

    protected void showBuddyMissedPopup(Bundle savedInstanceState, Bundle arguments) {
        if (arguments != null) {
            buddyMissedShown = arguments.getBoolean("BuddyMissed", false);
        }

        if (buddyMissedShown == true) {
            showPopup(GamePopupView.GamePopupType.BUDDY_MISSED, LivePokerApplication.getContext().getResources()
                    .getString(R.string.NotificationService_BuddyMissed_Text));
            buddyMissedShown = false;
        }
    }

    /**
     * Removes and hides any open popup and clears the slot; SendChipsFragment calls this from
     * onStop.
     */
    protected void createUnselectedAdapter() {
        if (popup != null) {
            popupContainer.removeView(popup);
            popup.onHidden();
            popup = null;
        }
    }

    private void showPopup(GamePopupView.GamePopupType type, Object... args) {
        // These checks stop a second popup from stacking on the first and stop a popup from being
        // added before the container is bound.
        if (popup == null && popupContainer != null) {
            // onSentBack passes (Object[]) null, so args may be a null array rather than an empty
            // one.
            popup = GamePopupView.create(LivePokerApplication.getContext(), null, type, args);
            popup.setListener(new BuddyPopupListener(this));
            popupContainer.addView(popup);
            popup.show();
        }
    }

    @Override
    protected void bindViews(View rootlayout, Context context) {
        // super runs first so that the base views exist before this method looks them up.
        super.bindViews(rootlayout, context);

        rootlayout.findViewById(R.id.unselected_friends_list_nocontacts).setVisibility(View.INVISIBLE);

        popupContainer = (FrameLayout) rootlayout.findViewById(R.id.friend_selector);

        // Phones show the panel title; tablets keep whatever visibility the layout gives it.
        if (!TabletHelper.isTabletDevice()) {
            TextView panelTitle = (TextView) rootlayout.findViewById(R.id.friend_selector_title);
            panelTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean shouldShowTabPanel() {
        return false;
    }

    @Override
    protected boolean shouldShowSelectedSubtitle() {
        return false;
    }

    @Override
    protected CharSequence getActionButtonText() {
        return LivePokerApplication.getContext().getString(R.string.send_chips);
    }

    private boolean isFriendExcluded(String rawZid) {
        Device deviceInstance = Device.getInstance();
        // True when a gift was already sent to this raw zid, so loadFriends leaves that friend
        // out.
        return deviceInstance.getChipGiftsUserData().wasSentTo(rawZid);
    }

    @Override
    protected void loadFriends(List<FriendItem> currentFriends) {
        FriendList availableFriends = null;
        SessionData session = Device.getInstance().getGameSession();

        if (session != null) {
            availableFriends = session.getStats();
        }

        // availableFriends is non-null only when session is non-null, so session.getLobby() in the
        // loop always has a session.
        if (availableFriends != null) {
            Collection<Friend> friends = availableFriends.getAllFriends();
            if (friends != null) {
                for (Friend f : friends) {
                    // Skips the friend whose zid equals the lobby profile's server key and any
                    // friend already gifted; each item is labelled with the friend's first name.
                    if (!f.getZid().equals(session.getLobby().getServerKey()) && !isFriendExcluded(f.getRawZid())) {
                        currentFriends.add(new FriendItem(this, f.getFirstName(), f));
                    }
                }
            }
        }
    }

    @Override
    protected void sendSelectedFriends(List<FriendItem> gifteds) {

        // A null or empty list returns before any tracking or dialog.
        if (gifteds == null || gifteds.size() == 0) {
            return;
        }

        ZTracker.getInstance().trackEvent("send_free_chips", Integer.toString(gifteds.size()), "friends_selected", null, null, null,
                null, null, "count");

        if (!TabletHelper.isTabletDevice()) {
            // The dialog is indeterminate and cancelable; contextRef comes from the base class.
            sendingDialog = ProgressDialog.show(contextRef.get(), "", LivePokerApplication.getContext().getText(
                    R.string.misc_sendingGifts), true, true, null);
        }

        ArrayList<StringPair> giftPairs = new ArrayList<StringPair>();
        Iterator<FriendItem> iter = gifteds.iterator();
        while (iter.hasNext()) {
            FriendItem friendItem = iter.next();
            Friend giftingFriend = (Friend) friendItem.getData();

            StringPair giftPair = new StringPair();
            // The two parts of the raw zid go in reversed order: first gets the second part, and
            // second gets the first part.
            giftPair.first = PokerUtil.getSecondPart(giftingFriend.getRawZid());
            giftPair.second = PokerUtil.getFirstPart(giftingFriend.getRawZid());

            giftPairs.add(giftPair);
        }
        // One pair is built per chosen friend, so for three friends the counter event carries 3.
        if (giftPairs.size() > 0) {
            ChipGiftSender sender = new ChipGiftSender(this);
            sender.sendGifts(giftPairs);

            new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_CHIPS, ZTrackEnums.Phylum.MFS,
                    giftPairs.size()).withZClass(ZTrackEnums.ZClass.SEND_CHIPS)
                    .withGenus(ZTrackEnums.Genus.CLICK).send();
        }
    }

    @Override
    public void onSentBack(List<String> gifteds) {
        // Any Throwable from dismiss is logged, and the reference is cleared either way.
        if (sendingDialog != null) {
            try {
                sendingDialog.dismiss();
            } catch (Throwable pe) {
                AppLog.logError("SendChipsCallbacks", "Exception caught in mSendingGiftsDialog.dismiss()", pe);
            }
            sendingDialog = null;
        }
        clearSelection();

        Settings settings = Settings.getInstance(LivePokerApplication.getContext());

        // The push-notification offer appears only if no other popup is open, because showPopup
        // ignores calls while one is.
        if (settings.shouldShowFreeChipsOffer()) {
            showPopup(GamePopupView.GamePopupType.PUSH_NOTIF_ENABLE, (Object[]) null);
        }

        Device deviceInstance = Device.getInstance();
        SessionData session = deviceInstance.getGameSession();
        UserProfile profile = null;
        if (session != null) {
            profile = session.getLobby();
        }

        if (profile != null) {
            // Only for a profile that is not logged in does the request count grow by the number
            // of recipients; for example, 5 stored plus 3 gifted gives 8.
            if (profile.isLoggedIn() == false) {
                if (gifteds != null) {
                    settings.setFbRequestsSentCount(settings.getFbRequestsSentCount() + gifteds.size());
                }
            }
        }

        if (deviceInstance.getChipGiftsUserData() != null) {
            // Stores the sent gift ids in their toString form.
            settings.setGiftsSentList(deviceInstance.getChipGiftsUserData().getSentGiftIds().toString());
        }

        // A single save persists the count and the gift list together.
        settings.save();
    }
}
