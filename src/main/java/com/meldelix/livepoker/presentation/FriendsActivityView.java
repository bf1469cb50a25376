/*
 * Drives the friends screen, where a tab control switches one shared ListView between a
 * score-sorted leaderboard and a list of received chip gifts. bindViews must run first: it caches
 * the views, hooks the tab, touch and send-chips listeners, and stores the context used for
 * dialogs and for starting activities. Friend data comes from the game session's stats. While that
 * data is not loaded, a shared progress dialog is shown, and onFriendsLoaded later fills whichever
 * tab is current. Chip gift callbacks update the request badge and flash the send-chips button
 * when no requests remain. Popups are shown one at a time inside rootFrame.
 */
package com.meldelix.livepoker.presentation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelix.livepoker.ChipGiftsUserData;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.customviews.FriendsTabControl;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.LeaderboardAdapter;
import com.meldelix.livepoker.presentation.customviews.RequestsAdapter;
import com.meldelix.livepoker.presentation.customviews.listeners.SocialMeterListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class FriendsActivityView
        implements
        ChipGiftsUserData.ChipGiftsListener,
        LeaderboardAdapter.LeaderboardAdapterListener,
        RequestsAdapter.RequestsAdapterListener
{

    private static final String TAG = "FriendsActivity";

    /**
     * Extras key that restoreTab reads to get the index of the tab to open.
     */
    public static final String TAB_TO_SHOW_KEY = "tab_to_show";

    private FriendsTabControl tabControl;
    private TextView requestsText;
    private TextView requestsCount;
    ImageButton sendChipsButton;
    ListView listView;
    private ProgressDialog loadingDialog;
    FrameLayout rootFrame;
    GamePopupView popupView;
    private ImageButton backButton;
    private FrameLayout backgroundFrame;
    private LinearLayout tabTopFrame;
    private RequestsAdapter requestsAdapter;
    /**
     * Static and weak, so every instance shares it and each bindViews call replaces it; the last
     * bound context is the one used for dialogs and activity starts.
     */
    private static WeakReference<Context> contextRef;

    @Override
    public void onGiftAccepted() {
        if (Device.getInstance().getChipGiftsUserData() != null)
            tabControl.setRequestsCount(Device.getInstance().getChipGiftsUserData().getUnclaimedCount());
        // When the requests list is empty, the button image becomes the gifts_button_flash
        // animation, which has to be started explicitly.
        if(requestsAdapter!=null && requestsAdapter.getCount() == 0 && sendChipsButton!=null) {
            sendChipsButton.setImageResource(R.drawable.gifts_button_flash);
            ((AnimationDrawable)sendChipsButton.getDrawable()).start();
        }
        // On tablets the bound context must be a MenuBarActivity, which is given the new unclaimed
        // count.
        if(TabletHelper.isTabletDevice()) {
            ((MenuBarActivity) contextRef.get()).onUnclaimedCountChanged(Device.getInstance().getChipGiftsUserData().getUnclaimedCount());
        }
    }

    @Override
    public void onGiftDeleted() {
        //no implementation
    }

    @Override
    public void onChipGiftsLoaded() {
        // Only acts once refreshRequests has created the adapter; otherwise the gifts are picked
        // up when that adapter is built.
        if (requestsAdapter != null) {
            requestsAdapter.setGifts(Device.getInstance().getChipGiftsUserData().getChipGifts());
            requestsAdapter.notifyDataSetChanged();
            if (tabControl != null)
                tabControl.setNoRequestsVisible(requestsAdapter.getCount() == 0);
        }
    }

    @Override
    public void onSentGiftsLoaded() {
        //no implementation
    }

    private SocialMeterListener socialMeterListener;

    //---callbacks that are listening to SocialMeter events---
    public void setSocialMeterListener(SocialMeterListener l) {
        socialMeterListener = l;
    }

    protected void restoreTab(Bundle bund, Bundle extras) {
        int indexOfTab = 0;

        // Bundle.getInt returns 0 when the key is absent, so a missing or zero tab falls through
        // to the default choice below.
        if (extras != null)
            indexOfTab = extras.getInt(TAB_TO_SHOW_KEY);

        // Any positive value other than the requests tab's value opens the leaderboard; with no
        // explicit tab, the requests tab opens only if there are unclaimed gifts.
        if (indexOfTab > 0)
            tabControl.setCurrentTab(indexOfTab == FriendsTabControl.FriendsTab.TAB_REQUESTS.getTabValue() ?
                    FriendsTabControl.FriendsTab.TAB_REQUESTS : FriendsTabControl.FriendsTab.TAB_LEADERBOARD);
        else
            tabControl.setCurrentTab(Device.getInstance().getChipGiftsUserData().getUnclaimedCount() > 0 ?
                    FriendsTabControl.FriendsTab.TAB_REQUESTS : FriendsTabControl.FriendsTab.TAB_LEADERBOARD);
    }

    /**
     * Registers first and then requests the gifts, so the load result reaches onChipGiftsLoaded;
     * pair this call with unregisterChipGiftsListener.
     */
    protected void registerChipGiftsListener() {
        Device.getInstance().getChipGiftsUserData().setListener(this);
        Device.getInstance().getChipGiftsUserData().requestChipGifts();
    }

    public void hideControls() {

        tabTopFrame.setVisibility(View.GONE);
        requestsText.setVisibility(View.GONE);
        requestsCount.setVisibility(View.GONE);
        sendChipsButton.setVisibility(View.GONE);
        backgroundFrame.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);

        // Drops the tab control's top margin, because the frames above it are now hidden.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabControl.getLayoutParams();
        params.topMargin = 0;
    }

    protected void bindViews(View layout, Context context) {
        rootFrame = (FrameLayout)layout.findViewById(R.id.friends);
        tabControl = ((FriendsTabControl)layout.findViewById(R.id.friends_tabControl));
        requestsText = ((TextView)layout.findViewById(R.id.friends_requestsText));
        requestsCount = ((TextView)layout.findViewById(R.id.friends_requestsCount));
        sendChipsButton = ((ImageButton)layout.findViewById(R.id.friends_sendChipsButton));
        backButton = ((ImageButton)layout.findViewById(R.id.friends_backBtn));
        backgroundFrame = ((FrameLayout)layout.findViewById(R.id.friends_background_frame));
        tabTopFrame = ((LinearLayout)layout.findViewById(R.id.friends_tab_topframe));

        requestsText.setVisibility(View.VISIBLE);
        requestsCount.setVisibility(View.VISIBLE);
        listView = tabControl.getListView();

        // Only on Kindle Fire are drag events on short lists consumed; see FriendsTouchListener.
        if (TabletHelper.isKindleFire())
            listView.setOnTouchListener(new FriendsTouchListener(this));
        if (sendChipsButton != null)
            sendChipsButton.setOnClickListener(new SendChipsClickListener(this));
        tabControl.setListener(new FriendsTabListener(this));
        // The badge is set only when gift data already exists; later changes arrive through
        // onGiftAccepted and onUnclaimedCountChanged.
        if(Device.getInstance().getChipGiftsUserData()!=null)
            tabControl.setRequestsCount(Device.getInstance().getChipGiftsUserData().getUnclaimedCount());
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Any exception from the session is logged and treated as no stats, which leaves the list
     * unchanged.
     */
    protected void loadLeaderboard() {
        FriendList fl = null;
        try {
            fl = Device.getInstance().getGameSession().getStats();
        } catch (Exception e) {
            AppLog.logInfo(TAG, "Error retrieving ZContent");
        }
        if (fl != null)
            populateLeaderboard(fl, fl.getAllFriends());
    }

    /**
     * Clears the listener so chip gift events stop reaching this view.
     */
    protected void unregisterChipGiftsListener() {
        Device.getInstance().getChipGiftsUserData().setListener((ChipGiftsUserData.ChipGiftsListener)null);
    }

    /**
     * Plays the click sound, then starts SendChipsActivity from the bound context.
     */
    public void sendChipsButtonOnClick(View view) {
        SoundManager.playOnce(LivePokerApplication.getContext(), R.raw.button_click);
        Intent intent = new Intent();
        intent.setClass(LivePokerApplication.getContext(), SendChipsActivity.class);
        contextRef.get().startActivity(intent);
    }

    final void refreshRequests() {

        // Does nothing unless the requests tab is showing; any earlier loading dialog is closed
        // first, so at most one is open.
        if (tabControl.getCurrentTab() == FriendsTabControl.FriendsTab.TAB_REQUESTS) {
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Throwable t) {
                    AppLog.logError(TAG, "Exception caught in loadingProgressDialog.dismiss()", t);
                }
                loadingDialog = null;
            }
            try {
                // Gifts are shown only after the friend list is loaded; otherwise a loading dialog
                // stays up and onFriendsLoaded calls this method again. An exception here is
                // printed and the gifts are shown anyway.
                if (Device.getInstance().getGameSession().getStats() == null || Device.getInstance().getGameSession().getStats().getAllFriends() == null) {
                    loadingDialog = android.app.ProgressDialog.show(contextRef.get(), "", LivePokerApplication.getContext().getString(R.string.loading), true);
                    return;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // A fresh adapter replaces whatever the shared list view held, including the
            // leaderboard adapter.
            requestsAdapter = new RequestsAdapter(LivePokerApplication.getContext(), R.layout.requests_list_item);
            requestsAdapter.setListener(this);
            requestsAdapter.setGifts(Device.getInstance().getChipGiftsUserData().getChipGifts());
            listView.setAdapter(requestsAdapter);
            tabControl.setNoRequestsVisible(requestsAdapter.getCount() == 0);
            if(requestsAdapter.getCount()==0) {
                sendChipsButton.setImageResource(R.drawable.gifts_button_flash);
                ((AnimationDrawable)sendChipsButton.getDrawable()).start();
            }
        }
    }

    final void populateLeaderboard(FriendList zCtx, Collection<Friend> friends) {
        // Only the leaderboard tab is filled; on any other tab the call is ignored, and any
        // loading dialog is left as it is.
        if (tabControl.getCurrentTab() != FriendsTabControl.FriendsTab.TAB_LEADERBOARD)
            return;

        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Throwable t) {
                AppLog.logError(TAG, "Exception caught in loadingProgressDialog.dismiss()", t);
            }
            loadingDialog = null;
        }
        // Null friends means the data is still loading, so the dialog stays up until a later call
        // supplies them.
        if (friends == null)
            loadingDialog = android.app.ProgressDialog.show(contextRef.get(), "", LivePokerApplication.getContext().getString(R.string.loading), true);
        else {
            // Sorts a copy, so the caller's collection keeps its order.
            ArrayList<Friend> entries = new ArrayList<Friend>(friends);
            Collections.sort(entries, new LeaderboardScoreComparator(this));
            LeaderboardAdapter adapter = new LeaderboardAdapter(LivePokerApplication.getContext(), R.layout.leaderboard_list_item, contextRef.get());
            adapter.setListener(this);
            adapter.setEntries(entries);
            listView.setAdapter(adapter);
            ZTracker.getInstance().trackCount("page_views", "1", "leaderboard", null, null);
        }
    }

    /**
     * Both fill methods check the current tab, so only the visible tab is updated.
     */
    public void onFriendsLoaded(FriendList zCtx, Collection<Friend> friends) {
        ZTracker.getInstance().trackCount("user_info", Integer.toString(zCtx.getCount()), "friend_count", null, null);

        populateLeaderboard(zCtx, friends);
        refreshRequests();
    }

    public void onFriendsLoadFailed(FriendList zCtx, java.lang.Exception reason) {
        // If building or showing the alert throws, only the message of the load failure is logged.
        try {
            new android.app.AlertDialog.Builder(contextRef.get())
                    .setTitle(R.string.error_loading_friends_title)
                    .setMessage(R.string.error_loading_friends_message)
                    .setNeutralButton(R.string.error_loading_friends_neutral_button_text, new DismissClickListener(this))
                    .show();
        } catch (java.lang.Exception e) {
            AppLog.logError(TAG, reason.getMessage());
        }
    }

    /**
     * Both helpers assume the list view currently holds a LeaderboardAdapter; they are reached
     * through its onShowAll and onShowNext10 callbacks.
     */
    private void resetLeaderboardScroll() {
        ((LeaderboardAdapter)listView.getAdapter()).showFirstPage();
        listView.setSelection(0);
    }

    private void clearLeaderboardSelection() {
        ((LeaderboardAdapter)listView.getAdapter()).showNextPage();
    }

    /**
     * Removes any popup already showing and notifies it, so only one popup is attached to
     * rootFrame at a time; GamePopupListener clears popupView the same way on close.
     */
    private void showPopup(GamePopupView.GamePopupType type, Object... values) {
        if (popupView != null) {
            rootFrame.removeView(popupView);
            popupView.onHidden();
            popupView = null;
        }
        popupView = GamePopupView.create(LivePokerApplication.getContext(), null, type, values);
        popupView.setListener(new GamePopupListener(this));
        rootFrame.addView(popupView);
        popupView.show();
    }

    @Override
    public void onRefresh() {
        if (socialMeterListener != null)
            socialMeterListener.onSocialMeterUpdated();

        // The push-notification popup is offered only on phones, and only when the settings call
        // for the free-chips offer.
        if (Settings.getInstance(LivePokerApplication.getContext()).shouldShowFreeChipsOffer()) {
            if (!TabletHelper.isTabletDevice()) {
                showPopup(GamePopupView.GamePopupType.PUSH_NOTIF_ENABLE, (Object[]) null);
            }
        }
    }

    @Override
    public void onShowAll() {
        resetLeaderboardScroll();
    }

    @Override
    public void onShowNext10() {
        clearLeaderboardSelection();
    }

    @Override
    public void onGiftSent() {
        showPopup(GamePopupView.GamePopupType.NO_MORE_GIFTS_CLAIM_ALLOWED, (Object[])null);
    }

    /**
     * Performs the same badge update and empty-list flash as onGiftAccepted, but uses the count
     * given by the caller.
     */
    @Override
    public void onUnclaimedCountChanged(int count){
        tabControl.setRequestsCount(count);
        if(requestsAdapter!=null && requestsAdapter.getCount() == 0 && sendChipsButton!=null) {
            sendChipsButton.setImageResource(R.drawable.gifts_button_flash);
            ((AnimationDrawable)sendChipsButton.getDrawable()).start();
        }
    }
}
