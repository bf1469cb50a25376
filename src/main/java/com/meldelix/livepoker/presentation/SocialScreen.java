/*
 * Drives the social area: a tab control whose single list view shows the leaderboard, the friend
 * feed or the gift requests, plus buttons for sending chips. initViews must run first, since it
 * binds the views, stores the shared weak context and wires the tab and button listeners.
 * setupTabs then picks the opening tab and builds the accept-and-send-all helper. Data arrives
 * through callbacks: onFriendsLoaded refreshes all three tabs, each acting only when current, and
 * chip-gift callbacks refresh the request adapter, counts and send-chips button. showGamePopup
 * keeps at most one popup over the frame.
 */
package com.meldelix.livepoker.presentation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.meldelix.livepoker.ChipGiftsUserData;
import com.meldelix.livepoker.ChipGiftsUserData.ChipGiftsListener;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.SocialNewsFeedManager;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;
import com.meldelix.livepoker.presentation.customviews.FriendFeedsAdapter;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.LeaderboardAdapter;
import com.meldelix.livepoker.presentation.customviews.LeaderboardAdapter.LeaderboardAdapterListener;
import com.meldelix.livepoker.presentation.customviews.RequestsAdapter;
import com.meldelix.livepoker.presentation.customviews.RequestsAdapter.RequestsAdapterListener;
import com.meldelix.livepoker.presentation.customviews.SocialTabControl;
import com.meldelix.livepoker.presentation.customviews.SocialTabControl.SocialTab;
import com.meldelix.livepoker.presentation.customviews.TypefaceTextView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed.FeedType;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.CounterEventBuilder;

public class SocialScreen implements ChipGiftsListener, AcceptAndSendAllHelper.AcceptAndSendAllResponseDelegate, LeaderboardAdapterListener, RequestsAdapterListener 
{
    /**
     * Intent extra key read by setupTabs; its int value is compared with SocialTab values to pick
     * the opening tab.
     */
    public final static String TAB_TO_SHOW = "tab_to_show";

    /**
     * Static weak reference to the hosting context, set in initViews and shared with the listener
     * classes; readers such as sendChipsButtonOnClick skip their work when it has been cleared.
     */
    static WeakReference<Context> contextRef;

    private final static int REQUEST_CODE = 0xAFAFAFAF;    
    

    /**
     * Static flag read by SocialTabListener on leaderboard selection, which shows a buddy-missed
     * popup once and then clears it.
     */
    static boolean buddyMissedPending = false;

    private final static int LIST_LIMIT = 75; 
    
    /**
     * Loaded in initViews; GamePopupCallback saves the free-chips notification choice here, and
     * onSentGiftsLoaded asks it whether to offer that popup.
     */
    Settings settings; 

    /**
     * The popup currently attached to socialFrame, or null; showGamePopup replaces it and
     * GamePopupCallback.onClose clears it.
     */
    GamePopupView gamePopupView;     
    FrameLayout socialFrame;    
    SocialTabControl tabControl;

    private View topFrame;    
    private View sendChipsButton;
    private ViewGroup sendChipsButtonFrame;
    private ListView listView;
    /**
     * Gifts-tab adapter created by showGiftsTab; it is null until then, so the gift callbacks
     * check it first.
     */
    RequestsAdapter requestsAdapter;
    /**
     * Loading spinner shown while friend data is missing; each tab method dismisses it before
     * deciding whether to show a new one, so only one is tracked.
     */
    private ProgressDialog loadingDialog;
    Button sendToAllButton;
    private Button selectFriendsButton;
    /**
     * Built in setupTabs with this screen as the delegate that receives onSuccess and onFailure.
     */
    AcceptAndSendAllHelper acceptAndSendAllHelper; 


    private static final String TAG = "SocialActivity";    

    @Override
    public void onChipGiftsLoaded() 
    {
        // Without a gifts adapter (gifts tab not yet shown), the loaded gifts are picked up later,
        // when showGiftsTab builds its adapter from the same device data.
        if (requestsAdapter != null) {
            requestsAdapter.setGifts(Device.getInstance().getChipGiftsUserData().getChipGifts());
            requestsAdapter.notifyDataSetChanged();
            
            if (tabControl != null) {
                // An empty gift list shows the no-requests text; one or more gifts hide it.
                tabControl.showNoRequestsText(requestsAdapter.getCount() == 0);
            }
            
            updateSendToAllText();            
        }
    }
    private void updateSendToAllText() 
    {
        if (sendToAllButton != null && requestsAdapter != null) {
            // The label follows the request count: 0 requests gives the send-to-all text, and 1 or
            // more gives accept-and-send.
            if (requestsAdapter.getCount() == 0) {
                sendToAllButton.setText(LivePokerApplication.getContext().getString(R.string.FriendFeed_SendToAll));                
            } else {
                sendToAllButton.setText(LivePokerApplication.getContext().getString(R.string.FriendFeed_AcceptAndSend) );
            }
        }
    }
    @Override
    public void onGiftDeleted() 
    {
    }
    
    /**
     * After an accept, updates the request badge from the unclaimed count, then applies the guest
     * or logged-in rule to the send-chips button.
     */
    @Override
    public void onGiftAccepted() 
    {
        if (Device.getInstance().getChipGiftsUserData() != null) {
            tabControl.setRequestsCount(Device.getInstance().getChipGiftsUserData().getUnclaimedCount());
        }
        
        SessionData session = Device.getInstance().getGameSession();
        UserProfile profile = session == null ? null : session.getLobby();

        // A profile that is not logged in gets the flashing send-chips button once no requests
        // remain, and on tablets MenuBarActivity gets the new unclaimed count. A logged-in
        // profile, or no session or profile at all, hides the send-chips frame.
        if (profile != null && profile.isLoggedIn() == false)
        {
            if (requestsAdapter != null && requestsAdapter.getCount() == 0) {
                if (sendChipsButton != null) {
                    // The flash background is cast to AnimationDrawable and started so the button
                    // animates.
                    sendChipsButton.setBackgroundResource(R.drawable.gifts_button_flash);            
                    ((AnimationDrawable) (sendChipsButton.getBackground())).start();
                }                
            }
            
            // notify to tablet activity
            if (TabletHelper.isTabletDevice()) 
            {
                Context context = contextRef.get();

                if (context != null) {
                    MenuBarActivity menuActivity = (MenuBarActivity) context;
                    menuActivity.onUnclaimedCountChanged(Device.getInstance().getChipGiftsUserData().getUnclaimedCount());
                }
            }
        }
        else
        {
            if (sendChipsButtonFrame != null) {
                sendChipsButtonFrame.setVisibility(View.GONE);                    
            }    
        }
    }

    /**
     * Picks the opening tab. An explicit gifts or leaderboard value in extras wins. Otherwise a
     * guest profile, or one with the snid flag, opens the friend feed, and anything else,
     * including no session, opens the leaderboard. With no extras tabToShow is 0, which still goes
     * through the same comparisons.
     */
    protected void setupTabs(Bundle savedInstanceState, Bundle extras)
    {
        int tabToShow;
        if (extras != null) {
            tabToShow = extras.getInt(TAB_TO_SHOW);
        } else {
            tabToShow = 0;
        }

        SessionData session = Device.getInstance().getGameSession();
        UserProfile profile = session == null ? null : session.getLobby();

        if (tabToShow == SocialTab.TAB_GIFTS.getValue()) {
            tabControl.setCurrentTab(SocialTab.TAB_GIFTS);
        } else if (tabToShow == SocialTab.TAB_LEADERBOARD.getValue()) {
            tabControl.setCurrentTab(SocialTab.TAB_LEADERBOARD);
        } else if (profile != null && (!profile.isLoggedIn() || profile.hasSnidFlag())) {
            tabControl.setCurrentTab(SocialTab.TAB_FRIEND_FEEDS);
        } else {
            tabControl.setCurrentTab(SocialTab.TAB_LEADERBOARD);
        }

        // Reads contextRef, so initViews must already have run.
        acceptAndSendAllHelper = new AcceptAndSendAllHelper(contextRef.get(), this);
    }
    
    /**
     * Fills the list only when the leaderboard tab is current. A null friends collection means
     * data is still loading, so a loading dialog replaces any old one. Otherwise the friends are
     * copied, sorted by descending score and handed to a new LeaderboardAdapter.
     */
    final void populateLeaderboard(FriendList friendList, Collection<Friend> friends) 
    {    
        if (tabControl.getCurrentTab() == SocialTab.TAB_LEADERBOARD) {
            listView.setBackgroundColor(Color.WHITE);

            if (loadingDialog != null) {
                // Dismiss errors are logged and swallowed, and the field is cleared regardless, so
                // a dead dialog cannot block showing a new one.
                try {
                    loadingDialog.dismiss();
                } catch (Throwable e) {
                    AppLog.logError(TAG, "Exception caught in loadingProgressDialog.dismiss()", e);
                }
                loadingDialog = null;
            }

            if (friends == null) { 
                Context context = contextRef.get();
                if (context != null) {
                    loadingDialog = ProgressDialog.show(context, "",  LivePokerApplication.getContext().getString(R.string.loading), true);                   
                }
            } else { 
                // Sorting a copy leaves the caller's collection untouched.
                List<Friend> list = new ArrayList<Friend>(friends);
                Collections.sort(list, new LeaderboardComparator(SocialScreen.this));

                SessionData session = Device.getInstance().getGameSession();

                if (session != null) {
                    UserProfile userProfile = session.getLobby();

                    // With 0 or 1 entries and a logged-in user the add-buddies prompt shows; 2 or
                    // more entries or a guest hide it; with no session the prompt is left as it
                    // was.
                    if (list.size() <= 1 && userProfile != null && userProfile.isLoggedIn()) {
                        tabControl.showAddBuddies(true);
                    } else { 
                        tabControl.showAddBuddies(false);
                    }
                }

                
                // A fresh adapter is built on every call. The listener routes its paging callbacks
                // back to onShowAll and onShowNext10.
                LeaderboardAdapter adapter = new LeaderboardAdapter(LivePokerApplication.getContext(), R.layout.leaderboard_list_item, contextRef.get());
                      
                adapter.setListener(SocialScreen.this);                
                adapter.setEntries(list);
                listView.setAdapter(adapter);
                ZTracker.getInstance().trackCount("page_views", "1", "leaderboard", null, null);
            }
        }
    }
    
    /**
     * Shows the friend feed when that tab is current. It waits behind a loading dialog until the
     * session's stats and friend list exist, then lists every feed except gift feeds and toggles
     * the empty-feed text.
     */
    final void showFriendFeeds() 
    {
        if (tabControl.getCurrentTab() == SocialTab.TAB_FRIEND_FEEDS) {
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Throwable e) {
                    AppLog.logError(TAG, "Exception caught in loadingProgressDialog.dismiss()", e);
                }
                loadingDialog = null;
            }

            try {
                // If stats or its friend list is null, the loading dialog is shown and the tab
                // waits until onFriendsLoaded calls this again.
                if (Device.getInstance().getGameSession().getStats() == null || Device.getInstance().getGameSession().getStats().getAllFriends() == null) {
                    Context context = contextRef.get();

                    if (context != null) {
                        loadingDialog = ProgressDialog.show(context, "",  LivePokerApplication.getContext().getString(R.string.loading), true);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            FriendFeedsAdapter adapter = new FriendFeedsAdapter(LivePokerApplication.getContext(), SocialScreen.contextRef, R.layout.friendfeed_list_item, this);
            // Gift feeds are left out here, matching the unprocessed count that
            // updateFriendFeedsCount puts on the tab.
            adapter.replaceFeeds(SocialNewsFeedManager.getInstance().getFeedsExcludingType(FeedType.GIFT));

            listView.setAdapter(adapter);
            tabControl.showNoFriendFeeds(adapter.getCount() == 0);            
            
            listView.setBackgroundResource(R.drawable.tablebg);
        }
    }

    /**
     * Shows gift requests when the gifts tab is current, with the same loading wait as
     * showFriendFeeds. It builds a fresh RequestsAdapter from the device's chip gifts, updates the
     * empty text and button label, tracks button views on phones and applies the send-chips button
     * rule.
     */
    final void showGiftsTab() 
    {
        if (tabControl.getCurrentTab() == SocialTab.TAB_GIFTS) {
            listView.setBackgroundColor(Color.WHITE);

            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Throwable e) {
                    AppLog.logError(TAG, "Exception caught in loadingProgressDialog.dismiss()", e);
                }
                loadingDialog = null;
            }

            try {
                if (Device.getInstance().getGameSession().getStats() == null || Device.getInstance().getGameSession().getStats().getAllFriends() == null) {
                    Context context = contextRef.get();

                    if (context != null) {
                        loadingDialog = ProgressDialog.show(context, "",  LivePokerApplication.getContext().getString(R.string.loading), true);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Replacing requestsAdapter also redirects onChipGiftsLoaded to this new adapter.
            requestsAdapter = new RequestsAdapter(LivePokerApplication.getContext(), R.layout.requests_list_item);
            requestsAdapter.setListener(SocialScreen.this);
            requestsAdapter.setGifts(Device.getInstance().getChipGiftsUserData().getChipGifts());

            listView.setAdapter(requestsAdapter);            
            tabControl.showNoRequestsText(requestsAdapter.getCount() == 0);
     
            updateSendToAllText();
            
            // Phones track the action-button views here each time the tab opens; tablets track
            // them in setActionButtons instead.
            if (!TabletHelper.isTabletDevice()) {
                if (sendToAllButton != null && sendToAllButton.getVisibility() == View.VISIBLE) { 
                    // updateSendToAllText already set the label; with 0 requests a send_all view
                    // is tracked, otherwise an all_gift view with the send extra.
                    if (requestsAdapter.getCount() == 0)  { 

                        sendToAllButton.setText(LivePokerApplication.getContext().getString(R.string.FriendFeed_SendToAll));
                        ZTracker.getInstance().trackEvent("dialog", null, "gifts_tray", "send_all", null, "view", null, null, "count");

                    } else {
                        ZTracker.getInstance().trackEvent("dialog", null, "gifts_tray", "all_gift", null, "view", "send", null, "count");
                    }
                }
                if (selectFriendsButton != null && selectFriendsButton.getVisibility() == View.VISIBLE)  {
                    ZTracker.getInstance().trackEvent("dialog", null, "gifts_tray", "select_friends", null, "view", null, null, "count");                    
                }
                                
            } 

            SessionData session = Device.getInstance().getGameSession();
            UserProfile profile = (session != null) ? session.getLobby() : null;

            // Same guest and logged-in rules as onGiftAccepted and onUnclaimedCountChanged.
            if (profile != null) {
                if (profile.isLoggedIn()) {
                    if (sendChipsButtonFrame != null) {
                        sendChipsButtonFrame.setVisibility(View.GONE);                    
                    }    
                } else {
                    if (requestsAdapter.getCount() == 0 && sendChipsButton != null) {
                        sendChipsButton.setBackgroundResource(R.drawable.gifts_button_flash);            
                        ((AnimationDrawable) (sendChipsButton.getBackground())).start();
                    }
                }
            }
        }
    }

    /**
     * Binds the screen's views from the inflated layout and wires listeners; later methods depend
     * on these fields, and tabControl is used without a null check, so the layout must contain it.
     */
    protected void initViews(View view, Context context) 
    {
        settings = Settings.getInstance(LivePokerApplication.getContext());

        socialFrame = (FrameLayout) view.findViewById(R.id.social);
        topFrame= (View) view.findViewById(R.id.social_tab_topframe); 
        tabControl = (SocialTabControl) view.findViewById(R.id.social_tabControl);
        sendChipsButton = view.findViewById(R.id.social_sendChipsButton);        
        sendChipsButtonFrame = (ViewGroup) view.findViewById(R.id.social_sendChipsButtonFrame);
        
        // A getFbGifting value of 3 or more hides the separate send-chips frame and sets the gifts
        // header title; setActionButtons uses the same threshold.
        if (sendChipsButtonFrame != null) {            
            if (ExperimentManager.getInstance().getFbGifting() >= 3) {
                sendChipsButtonFrame.setVisibility(View.GONE);    
            }
        }

        TypefaceTextView textView = (TypefaceTextView) view.findViewById(R.id.social_FriendsAndGiftsHeaderTxt);
        if (textView != null) 
        {
            if (ExperimentManager.getInstance().getFbGifting() >= 3) {                
                textView.setText( view.getResources().getString(R.string.FriendScreen_Title_Gifts));                
            }
            
        }

        // This list view belongs to the tab control and is shared by all three tabs, each of which
        // swaps in its own adapter.
        listView = tabControl.getListView();

        if (sendChipsButton != null) {
            sendChipsButton.setOnClickListener(new SocialSendChipsClickListener(SocialScreen.this));
        }

        tabControl.setListener(new SocialTabListener(SocialScreen.this));        

        if (Device.getInstance().getChipGiftsUserData() != null) { 
            tabControl.setRequestsCount(Device.getInstance().getChipGiftsUserData().getUnclaimedCount());
        }
        updateFriendFeedsCount();
        
        // The reference is static, so a newly initialized screen redirects it for every reader.
        contextRef = new WeakReference<Context>(context);
        
        // set buttons        
        Button selectFriendsButton = (Button) view.findViewById(R.id.giftSelectFriends);
        Button sendAllButton = (Button) view.findViewById(R.id.giftSendToAll);

        // Action buttons are wired only when the layout contains both of them.
        if (selectFriendsButton != null && sendAllButton != null) {
            setActionButtons(selectFriendsButton, sendAllButton);
        }        
    }

    /**
     * The listener is set before the request so the response reaches onChipGiftsLoaded;
     * unregisterForChipGifts clears it again.
     */
    protected void registerForChipGifts()
    {
        Device.getInstance().getChipGiftsUserData().setListener(this);
        Device.getInstance().getChipGiftsUserData().requestChipGifts();        
    }
    protected void cleanUp()
    {
    }    
    /**
     * Rebuilds the leaderboard from the session's current stats. A failure reading them is logged
     * and nothing is drawn, and populateLeaderboard does nothing unless its tab is current.
     */
    protected void refreshLeaderboard()
    {
        FriendList friendList = null;

        try {
            friendList = Device.getInstance().getGameSession().getStats();
        } catch (Exception e1) {
            AppLog.logInfo(TAG, "Error retrieving ZContent");
        }

        if (friendList != null) {
            populateLeaderboard(friendList, friendList.getAllFriends());
        }        
    }
    protected void unregisterForChipGifts()
    {
        Device.getInstance().getChipGiftsUserData().setListener(null);
        AppLog.logDebug(TAG, "Save FBRequests Properties");        
    }

    /**
     * Plays the click sound and starts SendChipsActivity from the stored context if it still
     * exists; the SOCIAL select-friends counter event is sent either way.
     */
    public void sendChipsButtonOnClick(View view) 
    {
        SoundManager.playOnce(LivePokerApplication.getContext(), R.raw.button_click);

        Intent intent = new Intent();
        intent.setClass(LivePokerApplication.getContext(), SendChipsActivity.class);

        Context context = contextRef.get();

        if (context != null) {
            context.startActivity(intent);
        }
        
        CounterEventBuilder ctrEvty = new CounterEventBuilder(Counter.SOCIAL, Kingdom.GIFT_CHIPS, Phylum.SELECT_FRIENDS);
        ctrEvty.withGenus(Genus.CLICK).send();
    }

    /**
     * Shows an error alert whose neutral button only dismisses it; if building or showing the
     * alert throws, the load exception's message is logged instead.
     */
    public void onFriendsLoadFailed(FriendList friendList, Exception exception) 
    {
        try {
            new AlertDialog.Builder(contextRef.get())
            .setTitle(R.string.error_loading_friends_title)
            .setMessage(R.string.error_loading_friends_message)
            .setNeutralButton(R.string.error_loading_friends_neutral_button_text, new DismissDialogListener(SocialScreen.this))
            .show();            
        } catch (Exception e) {
            AppLog.logError(TAG, exception.getMessage());
        }
    }

    /**
     * Tracks the friend count, then refreshes all three tabs; only the current tab acts, so the
     * order of these calls does not change the result.
     */
    public void onFriendsLoaded(FriendList friendList, Collection<Friend> friends) 
    {
        ZTracker.getInstance().trackCount("user_info", Integer.toString(friendList.getCount()), "friend_count", null, null);
        populateLeaderboard(friendList, friends);
        showGiftsTab();
        showFriendFeeds();
    }
    
    // leaderboard
    private void scrollLeaderboardToTop() 
    {
        ((LeaderboardAdapter) listView.getAdapter()).showFirstPage();
        // Returns the list to row 0 once the adapter is back on its first page.
        listView.setSelection(0);
    }
    private void collapseLeaderboard()
    {
        ((LeaderboardAdapter) listView.getAdapter()).showNextPage();        
    }
    /**
     * Paging callbacks from LeaderboardAdapter: show-all goes back to the first page at the top,
     * and show-next-10 advances a page. Both cast the list's current adapter to
     * LeaderboardAdapter.
     */
    @Override
    public void onShowAll() {scrollLeaderboardToTop();}
    @Override
    public void onShowNext10() {collapseLeaderboard();}   
    /**
     * Each sent gift brings up the no-more-gifts popup, replacing any popup already shown.
     */
    @Override
    public void onGiftSent() {    showGamePopup(GamePopupType.NO_MORE_GIFTS_CLAIM_ALLOWED, (Object[]) null);    }
    /**
     * Sets the request badge to count and applies the send-chips button rule of onGiftAccepted,
     * except that with no session or profile only the badge changes.
     */
    @Override
    public void onUnclaimedCountChanged(int count) 
    {
        tabControl.setRequestsCount(count);            
        SessionData session = Device.getInstance().getGameSession();
        UserProfile profile = (session != null) ? session.getLobby() : null;

        if (profile != null) {
            if (profile.isLoggedIn()) {
                if (sendChipsButtonFrame != null) {
                    sendChipsButtonFrame.setVisibility(View.GONE);                                    
                }                
            } else {
                if (requestsAdapter != null && requestsAdapter.getCount() == 0 && sendChipsButton != null) {
                    if (sendChipsButton != null) {
                        sendChipsButton.setBackgroundResource(R.drawable.gifts_button_flash);
                    }
                    ((AnimationDrawable) (sendChipsButton.getBackground())).start();
                }                
            }
        }
    }

    /**
     * Puts the count of unprocessed non-gift feeds on the friend feed tab, but only once the feed
     * manager has a feed list.
     */
    public void updateFriendFeedsCount()
    {
        if (SocialNewsFeedManager.getInstance().getFeeds() != null) {                
            tabControl.setFriendFeedsCount(SocialNewsFeedManager.getInstance().countUnprocessedExcludingType(FeedType.GIFT));
        }        
    }
    

    /**
     * Keeps at most one popup. Any existing popup is removed and told it was hidden; then a new
     * one of the given type is created with params, given a GamePopupCallback, added to
     * socialFrame and shown. Callers with no params pass (Object[]) null.
     */
    void showGamePopup(GamePopupType popupType, Object ...params) 
    { 
        if (gamePopupView != null) {
            socialFrame.removeView(gamePopupView);
            gamePopupView.onHidden();
            gamePopupView = null;
        } 

        gamePopupView = GamePopupView.create(LivePokerApplication.getContext(), null, popupType, params);
        gamePopupView.setListener( new GamePopupCallback(SocialScreen.this) );
        socialFrame.addView(gamePopupView);

        gamePopupView.show();
    }

    /**
     * Offers the push-notification popup only when settings allow it;
     * GamePopupCallback.onOptionChanged saves the user's choice.
     */
    @Override
    public void onSentGiftsLoaded() 
    {        
        if (settings.shouldShowFreeChipsOffer()) {
            showGamePopup(GamePopupType.PUSH_NOTIF_ENABLE, (Object[]) null);                        
        }                
    }
    
    /**
     * A refresh repeats the same settings check, so the offer can appear again while settings
     * still allow it.
     */
    @Override
    public void onRefresh() {  onSentGiftsLoaded();    }

    public void hideTopFrame() 
    {
        topFrame.setVisibility(View.GONE); 
    }
    /**
     * Stores both action buttons. Below a getFbGifting value of 3 both are hidden; otherwise each
     * gets its click listener, and on tablets the visible ones record view events. With no
     * requests adapter yet, the tablet branch tracks an all_gift view, as for a non-empty list.
     */
    public void setActionButtons(Button selectFriendsButton, Button sendToAllButton) 
    {    
        this.selectFriendsButton   = selectFriendsButton;
        this.sendToAllButton       = sendToAllButton;
        
        if (ExperimentManager.getInstance().getFbGifting() < 3) {
            if (this.selectFriendsButton != null) { selectFriendsButton.setVisibility(View.GONE); }
            if (this.sendToAllButton != null)     { sendToAllButton.setVisibility(View.GONE); }            
        }
        else 
        {
            if (this.selectFriendsButton != null) { 
                selectFriendsButton.setOnClickListener(new SelectFriendsClickListener(SocialScreen.this)); 
            }            
            if (this.sendToAllButton != null)     {             
                sendToAllButton.setOnClickListener(new SendAllClickListener(SocialScreen.this)); 
                
                if (TabletHelper.isTabletDevice()) 
                {                
                    if (this.sendToAllButton != null && this.sendToAllButton.getVisibility() == View.VISIBLE) { 
                        if (requestsAdapter != null && requestsAdapter.getCount() == 0)  { 
                            
                            this.sendToAllButton.setText(LivePokerApplication.getContext().getString(R.string.FriendFeed_SendToAll));
                            ZTracker.getInstance().trackEvent("dialog", null, "gifts_tray", "send_all", null, "view", null, null, "count");
                            
                        } else {
                            ZTracker.getInstance().trackEvent("dialog", null, "gifts_tray", "all_gift", null, "view", "send", null, "count");
                        }
                    }
                    if (this.selectFriendsButton != null && this.selectFriendsButton.getVisibility() == View.VISIBLE)  {
                        ZTracker.getInstance().trackEvent("dialog", null, "gifts_tray", "select_friends", null, "view", null, null, "count");                    
                    }                
                }
            }
        }  
     }
    

    /**
     * Counts friends in the session's stats that the chip gifts data shows as not yet sent a gift,
     * skipping the entry whose zid equals the lobby's server key. Example: 5 friends including
     * that entry, with 2 already sent to, gives 2. With no session, stats, gift data or friend
     * list it returns 0.
     */
    final int countUnsentGifts() 
    {
        SessionData session = Device.getInstance().getGameSession();
        ChipGiftsUserData giftsUserData = Device.getInstance().getChipGiftsUserData();
        FriendList friendList = (session != null) ? session.getStats() : null;
        int unsentCount = 0;

        if (friendList != null && giftsUserData != null) { 
            Collection<Friend> friends = friendList.getAllFriends();              
            if (friends != null) {                
                for (Friend friend : friends) {
                    if (!friend.getZid().equals(session.getLobby().getServerKey())) 
                    { 
                        if (!giftsUserData.wasSentTo(friend.getRawZid())) { 
                            unsentCount += 1;
                        }
                    }                
                }                                
            }
        }    
        return unsentCount;
    }

    /**
     * After an accept-and-send-all or send-all command succeeds, sends a counter event carrying
     * the count and the device's last drip time and tracks a click event. After send-all it also
     * shows the sent count on the tab control.
     */
    @Override
    public void onSuccess(String command, int count, ArrayList<String> retrievedZids) {
        
        CounterEventBuilder counterEventBuilder = new CounterEventBuilder(Counter.SOCIAL, Kingdom.GIFT_CHIPS, Phylum.ACCEPT_SEND_ALL);
        counterEventBuilder.withZClass(ZClass.ofCustom(Integer.toString(count)))
        .withFamily(Family.ofCustom(Long.toString(Device.getInstance().getLastDripTime())))
        .withGenus(Genus.CLICK)
        .send();
        
        // The accept-and-send-all command is tracked as all_gift with extra send; any other
        // command as send_all with no extra. Example: count 4 after send-all tracks send_all with
        // info 4.
        String eventId = command.equals(MobileWebRequests.zmcAcceptAndSendAllCommand) ? "all_gift" : "send_all";
        String eventInfo = Integer.toString(count);
        String extraInfo1 = command.equals(MobileWebRequests.zmcAcceptAndSendAllCommand) ? "send" : null;
        ZTracker.getInstance().trackEvent("dialog", eventInfo, "gifts_tray", eventId, null, "click", extraInfo1, null, "count");
        
        if (command.equals(MobileWebRequests.zmcSendAllCommand)) {
            if (tabControl != null )  {
                tabControl.showSentCount(count);                
            }
        }        
    }

    @Override
    public void onFailure(String command) 
    {
        
    }
    

}
