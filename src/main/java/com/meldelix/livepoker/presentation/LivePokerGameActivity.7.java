package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerListener;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.TableJoinRequest;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.ExperimentManager.NewBuyerMarketing;
import com.meldelix.livepoker.presentation.customviews.BeamInfoPopupView;
import com.meldelix.livepoker.presentation.customviews.ChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.FtueFbPopupView;
import com.meldelix.livepoker.presentation.customviews.GameDpPopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.HSMInfoPopupView;
import com.meldelix.livepoker.presentation.customviews.HSMPopupView;
import com.meldelix.livepoker.presentation.customviews.InfoPopupView;
import com.meldelix.livepoker.presentation.customviews.PlayerPotView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.PlayerView.CardsVisibilityListener;
import com.meldelix.livepoker.presentation.customviews.RtlConditionalPopupView;
import com.meldelix.livepoker.rtl.RtlBaseConditional;
import com.meldelix.livepoker.rtl.RtlTableConditional;
import com.meldelix.livepoker.slots.presentation.SlotsGameActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.DialogHelper;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.Taxonomy;
import com.meldelix.livepoker.zlib.Taxonomy.FastTournamentGenus;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil.ZTrackTimeKey;
import com.meldelix.livepokerclassic.R;
import java.util.ArrayList;
import java.util.List;

public class LivePokerGameActivity extends MenuBarActivity implements BustOutModalBuyChipsListener,
        MarketingBannerActionListener, CardsVisibilityListener, HTTPRequestForJSONListener {
    private int activeSeat;
    public static final String LOGGING_CONTEXT = "LivePokerGameActivity";
    public static boolean isTableActive;
    public static boolean connectionSlowWarned = false;
    private long tableId;
    private long roomId;
    private int[] dealOrigin = {1, 1, 1, 1};
    private boolean cardsRevealed = false;
    public static final String RTL = "RTL";
    /**
     * Volatile because the flag is read from threads other than the one that sets it.
     */
    volatile boolean activityClosing = false;
    /**
     * Public static and mutable, so a change here applies to every instance.
     */
    public static int joinTimeoutMillis = 7000;
    public static int arrowDelayMs = 5000;
    private FrameLayout dealer;
    private View dealerButtonTipFrame;
    private View fadeView;
    private FrameLayout bannerContainer;
    private ImageView dealerTipButton;
    BeamInfoPopupView beamInfoPopup;
    TextView dealerText;
    private long animationStart;
    HSMInfoPopupView hsmInfoPopup;
    private InfoPopupView infoPopup;
    private List<Winner> winners = new ArrayList<Winner>();
    private List<PlayerHoleCards> actionLog = new ArrayList<PlayerHoleCards>();
    boolean chatEnabled;
    boolean autoBuyIn;
    private int pollLimit;
    private long bestHand;
    private View bottomView;
    private boolean fastTable;
    private boolean hasActedThisGame = false;

    FrameLayout popupContainer;
    GamePopupView gamePopup;

    GameDpPopupView disconnectPopup;
    HSMPopupView hsmPopup;
    private FtueFbPopupView ftueFbPopup;
    List<PlayerView> playerViews;
    private View[] seatViews;
    private FrameLayout[] seatFrames2;
    private FrameLayout[] playerCardFrames;
    private PlayerPotView[] betLocs;

    private ChatBubbleView chatBubble6;

    ZTable.TableSpeed tableSpeed;

    int playerCount;

    private View buyButtonView;
    private View player2InviteButton;
    private View player3SitOnButton;
    private View player6SitOnButton;
    private View player7SitOnButton;
    private View chatView;
    private View leftDealerView;

    private boolean bustOutPending = false;

    /**
     * This is the baseline that reportChipResult compares the player's current points against.
     */
    private long chipAmountAtStart = 0;

    public void slotsOnClick(View view) {
        hideSlotsBanner();

        ZTracker.getInstance().trackEvent("game_action", "1", "lucky_bonus_in_game",
                "button", null, null, "click", null, "count");

        // Slots is launched only when it is not already visible, so repeated calls cannot stack a
        // second instance.
        if(!SlotsGameActivity.activityVisible) {
            Intent intent = new Intent(getApplicationContext(), SlotsGameActivity.class);
            intent.putExtra("slotTableMode", true);
            // A null view means the call did not come from a click on a view, so the launch is
            // flagged as banner mode.
            if(view == null) {
                intent.putExtra("slotBannerMode", true);
            }
            startActivityForResult(intent, 11);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.logDebug(LOGGING_CONTEXT, "In onActivityResult. " +
                "requestCode= " + String.valueOf(requestCode) + " resultCode=" + String.valueOf(resultCode));

        // Request code 11 matches the launch in slotsOnClick. Negative result codes, including
        // RESULT_OK (-1), are ignored. The tracking source defaults to "slots" when the result
        // carries none.
        if (requestCode == 11 && resultCode >= 0) {
            String source = "slots";
            if(data != null && data.hasExtra("zTrackSource") &&
                    data.getStringExtra("zTrackSource") != null) {
                source = data.getStringExtra("zTrackSource");
            }

            // Result code 10 is routed as a close of the slots screen. Every other non-negative
            // code goes to handleSlotsResult.
            if (resultCode == 10) {
                onSlotsClosed(null, true, source);
            } else {
                handleSlotsResult(resultCode, source);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // -------------------  DISPLAY/UPDATE GAME ELEMENTS   ---------------------------------
    private void updateTipButton() {
        if (isTableClosing()) {
            return;
        }

        if (isDealerVisible()) {
            // Entries 1 and 3 of dealOrigin get the same y offset, so both use the dealer card
            // position while the dealer is shown.
            dealOrigin[1] = (int) getResources().getDimension(R.dimen.tip_dealer_card_location_y);
            dealOrigin[3] = dealOrigin[1];
            dealer.setVisibility(View.VISIBLE);
        } else {
            dealer.setVisibility(View.INVISIBLE);
        }

        // The button is attached disabled. setTipVisible(true) is what enables it.
        if (canTipDealer()) {
            dealerTipButton.setEnabled(false);
            dealerTipButton.setOnClickListener(new DealerClickListener(this));
        }
    }

    private void setTipVisible(boolean visible) {
        if (visible) {
            dealerButtonTipFrame.setVisibility(View.VISIBLE);
            findViewById(R.id.DealerView_ButtonTip).setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.tip_button_up);
            anim.setAnimationListener(new TipAnimationListener(this));
            dealerButtonTipFrame.startAnimation(anim);
        } else {
            dealerText.setVisibility(View.INVISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.tip_button_down);
            dealerButtonTipFrame.startAnimation(anim);
        }
        // The enabled state always mirrors visibility, so the button cannot be tapped while it is
        // hidden.
        dealerTipButton.setEnabled(visible);

    }

    private void showPopup(GamePopupType type) {
        showGamePopup(type, (Object[]) null);
    }

    private void showGamePopup(GamePopupType type, Object... args) {
        // Without a container there is nowhere to attach the popup, so the request is discarded.
        if (popupContainer == null) {
            return;
        }

        // While a leave-table, connection-failure, seating-failure or table-unavailable popup is
        // up, new popups are dropped. Any other current popup is replaced.
        if (gamePopup != null) {
            if (gamePopup.getType() == GamePopupType.LEAVE_TABLE
                    || gamePopup.getType() == GamePopupType.FAILED_TO_CONNECT_MENU
                    || gamePopup.getType() == GamePopupType.FAILED_TO_BE_SEATED_MENU
                    || gamePopup.getType() == GamePopupType.TABLE_UNAVAILABLE
            ) {
                return;
            } else {
                removePopup();
            }
        }

        gamePopup = GamePopupView.create(this, null, type, args);
        gamePopup.setListener(new GamePopupListener2(this));
        popupContainer.addView(gamePopup);
        gamePopup.show();

        // The hand-in-progress timer starts only once that popup is actually on screen.
        if (gamePopup.getType() == GamePopupType.HAND_IN_PROGRESS) {
            ZTrackUtil.start(ZTrackTimeKey.HAND_IN_PROGRESS);
        }
    }

    public void onLeaveTable(Boolean reconnectError, Boolean errorJoiningTable) {
        // Chip results are read here, before the service leaves the table, against the
        // chipAmountAtStart baseline.
        reportChipResult();
        Settings settings = Settings.getInstance(getApplicationContext());
        // The count is raised and saved before showRtlIfEligible runs, because eligibility is
        // computed from this value.
        settings.setRtlSessionCount(settings.getRtlSessionCount() + 1);
        settings.save();

        // The trial is disabled while the service still reports a player, which is before
        // leaveTable is called.
        if(isNewsRequestAllowed().getPlayer() != null && isNewsRequestAllowed().getGameType() == GameType.CHALLENGE) {
            disableHsmTrial();
        }

        isNewsRequestAllowed().leaveTable();
        recordTableExit();

        if(isNewsRequestAllowed().getGameType() == GameType.SHOOTOUT) {
            Device.getInstance().setLastShootoutTime(System.currentTimeMillis());
        }

        if (playerViews != null) {
            for (PlayerView playerView : playerViews) {
                playerView.releaseTimeout();
            }
        }

        // Failed connect or seat popups, like a reconnect error below, restart the app through
        // LoadingActivity. They finish the context's activity, reset Device and detach the
        // listener first.
        if (gamePopup != null && (gamePopup.getType() == GamePopupType.FAILED_TO_CONNECT_MENU
                || gamePopup.getType() == GamePopupType.FAILED_TO_BE_SEATED_MENU)) {
            AppLog.logWarning(LOGGING_CONTEXT, "notifyConnectionError or notifyServerError");
            Activity activity = LivePokerGameContext.getInstance().getActivity();
            if (activity != null) {
                activity.finish();
                AppLog.logDebug(LOGGING_CONTEXT, "finishing LobbyActivity");
            }
            Device.getInstance().reset();
            LivePokerGameContext.getInstance().setActivityListener((LivePokerListener) null);
            startWithTransition(LoadingActivity.class, TransitionAnimationType.NONE);
            this.finish();

        } else {
            // Both Boolean arguments are unboxed here and below, so callers must pass non-null
            // values.
            if (reconnectError) {
                AppLog.logWarning(LOGGING_CONTEXT, "notifyConnectionError or notifyServerError");
                Activity activity = LivePokerGameContext.getInstance().getActivity();
                if (activity != null) {
                    activity.finish();
                    AppLog.logDebug(LOGGING_CONTEXT, "finishing LobbyActivity");
                }
                Device.getInstance().reset();
                LivePokerGameContext.getInstance().setActivityListener((LivePokerListener) null);
                startWithTransition(LoadingActivity.class, TransitionAnimationType.NONE);
                this.finish();

            } else {
                if(isNewsRequestAllowed().getGameType() == GameType.TOURNAMENT
                        || isNewsRequestAllowed().getGameType() == GameType.SHOOTOUT) {
                    hasActedThisGame = true;
                }

                // errorJoiningTable short-circuits the check, so RTL is never evaluated after a
                // failed join. A true result from showRtlIfEligible keeps this activity open for
                // its popup, or means it has already moved to the lobby itself.
                if (errorJoiningTable || !showRtlIfEligible()) {
                    if (Settings.getInstance(getApplicationContext()).isFtueExperienceActive()
                            && ExperimentManager.getInstance().getPopupVariant() == 7) {
                        UiHandler.getHandler().post(new StateResetRunnable(this));
                        showFtueFbPopup();

                    } else {
                        Intent intent = new Intent(getApplicationContext(), LobbyActivity.class);
                        if (errorJoiningTable) {
                            intent.putExtra("errorJoiningTable", true);
                            intent.putExtra("closeBanners", true);
                        } else {
                            intent.putExtra("returnFromLobby", true);
                        }
                        startActivity(intent);
                        this.finish();
                    }
                } else {
                    // Only show the RTL popup if we haven't been forced out of the room due to an error
                    UiHandler.getHandler().post(new PopupCloseRunnable(this));
                }

            }
        }
    }

    /**
     * The field is nulled after onHidden so the next showGamePopup sees no current popup and does
     * not try to remove it again.
     */
    final void removePopup() {
        if (popupContainer != null && gamePopup != null) {
            popupContainer.removeView(gamePopup);
            gamePopup.onHidden();
            gamePopup = null;
        }
    }

    private void showFtueFbPopup() {
        // Any earlier FTUE popup is removed and recycled first, so at most one is attached to
        // popupFrame.
        showItemUnavailableToast();
        ftueFbPopup = new FtueFbPopupView(this);
        if (popupFrame != null) {
            popupFrame.addView(ftueFbPopup);
        }
    }

    public void showItemUnavailableToast() {
        if (ftueFbPopup == null || popupFrame == null) {
            return;
        }

        popupFrame.removeView(ftueFbPopup);
        ftueFbPopup.recycle();
        ftueFbPopup = null;
    }

    private void reportChipResult() {
        long pointsAtEnd = getPlayerPoints();

        //track how many chips won or lost
        long chipDifference = pointsAtEnd - chipAmountAtStart;

        if(AppLog.DEBUG_BUILD) {
            AppLog.logDebug(RTL, "Player points: " + getPlayerPoints());
            AppLog.logDebug(RTL, "Player chipAmountAtStart: "
                            + chipAmountAtStart
            );
            AppLog.logDebug(RTL, "Chip diff: " + chipDifference);
        }

        // Any non-negative result, including breaking even, clears both stored values to 0.
        if (chipDifference >= 0) {
            //won chips or broke even
            Device.getInstance().setScaleFactor(0);
            Device.getInstance().setLastMsgTime(0);
        } else {
            long pointsLost = Math.abs(chipDifference);
            // Fraction of the starting stack that was lost. Starting at 10000 and ending at 7500
            // gives 2500 lost and 0.25.
            float percentage = (float) pointsLost / (float) chipAmountAtStart;

            if(AppLog.DEBUG_BUILD) {
                AppLog.logDebug(RTL, "chips lost: " + pointsLost);
                AppLog.logDebug(RTL, "percentage lost: " + percentage);
            }

            Device.getInstance().setScaleFactor(percentage);
            Device.getInstance().setLastMsgTime(pointsLost);
        }
    }

    private boolean showRtlIfEligible() {
        if(AppLog.DEBUG_BUILD) {
            AppLog.logDebug(RTL, "enabled: " + ExperimentManager.getInstance().isRtlEnabled());
        }

        if (!ExperimentManager.getInstance().isRtlEnabled()) {
            AppLog.logDebug(LOGGING_CONTEXT, "No RTL. rtl disabled");
            return false;
        }

        Settings settings = Settings.getInstance(getApplicationContext());
        int rtlSessionCount = settings.getRtlSessionCount();

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(RTL, "RTL sessionCount: " + rtlSessionCount);
        }

        int freq = ExperimentManager.getInstance().getRtlFrequency();

        if(AppLog.DEBUG_BUILD) {
            AppLog.logDebug(RTL, "RTL frequency Variant: " + freq);
        }

        if (freq == 0 || rtlSessionCount == 0) {
            AppLog.logDebug(LOGGING_CONTEXT, "No RTL. freq == 0 || rtlCount == 0. rtlCount = " + rtlSessionCount);
            return false;
        }

        // A sign-up is offered only on every freq-th counted session. With freq 3, counts 3, 6 and
        // 9 qualify and 4 or 5 return false. The freq == 0 check above keeps this modulo from
        // dividing by zero.
        if (rtlSessionCount % freq != 0) {
            AppLog.logDebug(LOGGING_CONTEXT, "No RTL. rtlCount%freq != 0 " + "rtlCount = " + rtlSessionCount +
                    " freq = " + freq);
            return false;
        }

        if (ExperimentManager.getInstance().shouldSkipRtl(true) && settings.getRotationIndex() >= 3) {
            //don't show the rtl and clean up for next time
            rtlSessionCount--;
            settings.setRtlSessionCount(rtlSessionCount);
            settings.save();
            return false;
        }

        if(PokerUtil.shouldShowThreeOptionBuyPage(MarketingLocation.RTL) &&
                !PokerUtil.shouldShowRtlMarketing(NewBuyerMarketing.THREE_OPTION_BUY_PAGE)) {

            // This branch opens the lobby's three-option buy page and finishes this activity. It
            // returns true so the caller does not also start LobbyActivity.
            Intent intent = new Intent(getApplicationContext(), LobbyActivity.class);
            intent.putExtra("showBuyChipsThreeOption", true);
            startActivity(intent);
            finish();

            Device.getInstance().updateRtlNewBuyerShownDate();

            ZTracker.getInstance().trackEvent("dialog", "1",
                    "new_buyer_pricing_purchases",
                    "view", "rtl", "", "", "", "count");

            return true;
        }

        if (Device.getInstance().getGameSession().getRtlConditionals() != null) {
            List<RtlBaseConditional> rtlConditionals = Device.getInstance().getGameSession().getRtlConditionals();

            int count = rtlConditionals.size();
            for (int i = 0; i < count; i++) {
                RtlBaseConditional conditional = rtlConditionals.get(i);

                AppLog.logDebug(LOGGING_CONTEXT, " condition type = "
                        + conditional.getType().toString() + " isEligible = "
                        + String.valueOf(conditional.isEligible()) + " condition "
                        + String.valueOf(i) + " of " + String.valueOf(count));

                // Conditionals are tried in list order and only the first eligible one is shown.
                // The list order therefore acts as priority.
                if (conditional.isEligible()) {
                    //show this banner
                    rtlPopup = new RtlConditionalPopupView(this);
                    rtlPopup.setConditional(conditional);
                    marketingLocation = MarketingLocation.RTL;
                    trackRtlConditional(conditional);

                    conditional.show(this);
                    popupFrame.addView(rtlPopup);

                    ZTracker.getInstance().trackEvent("dialog", "1", "interstitial", "rtl",
                            Integer.toString(conditional.getVariant()), "view", conditional
                            .getType().toString(), null, "count");
                    return true;
                }
            }
        }
        return false;
    }

    private void trackRtlConditional(RtlBaseConditional conditional) {
        if(conditional instanceof RtlTableConditional) {
            Device.getInstance().updateRtlNewBuyerShownDate();
        }
    }

    private void showDisconnectPopup(boolean show, boolean error) {
        AppLog.logDebug(LOGGING_CONTEXT, "In showGameDpPopup");

        if (popupContainer == null) {
            return;
        }

        // Any existing disconnect popup is removed first, so only one is ever attached.
        if (disconnectPopup != null) {
            closeDisconnectPopup();
        }

        disconnectPopup = new GameDpPopupView(getApplication());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        // Variants 4 and 5 pick their own artwork and every other value falls back to the default
        // image. The same variant is passed to the click listener and tracked as a string.
        int variant = ExperimentManager.getInstance().getDisconnectVariant();
        switch (variant) {
            case 4:
                disconnectPopup.setImageResource(R.drawable.img_disconectprotection_safe);
                break;
            case 5:
                disconnectPopup.setImageResource(R.drawable.img_disconectprotection_security);
                break;
            default:
                disconnectPopup.setImageResource(R.drawable.modal_girl);
                break;
        }

        // The reconnecting text is shown only when both flags are false.
        if (!show && !error) {
            disconnectPopup.getMessageLabel().setText(R.string.dp_popup_reconnecting_message);
        }

        popupContainer.addView(disconnectPopup, layoutParams);
        disconnectPopup.getActionButton().setOnClickListener(new DisconnectClickListener(this, show, variant));
        ZTracker.getInstance().trackEvent("dialog", null, "disconnect", "table", null, "view", "" + variant,
                null, "count");
    }

    final void closeDisconnectPopup() {
        AppLog.logDebug(LOGGING_CONTEXT, "In closeGameDpPopup");

        // popupContainer is not null-checked here. A disconnect popup is only created after
        // showDisconnectPopup has seen a non-null container.
        if (disconnectPopup != null) {
            popupContainer.removeView(disconnectPopup);
            disconnectPopup.recycle();
            disconnectPopup = null;
        }
    }

    //to be called onleavetable or onlogout finished
    private void recordTableExit() {
        // The listener is detached first so no service callbacks reach this activity while it is
        // leaving.
        LivePokerGameContext.getInstance().setActivityListener((LivePokerListener) null);

        if(isNewsRequestAllowed() != null && isSocialNewsFeedServiceRunning() != null) {
            isNewsRequestAllowed().sendLeaveRoom();
        }

        // QUIT_EARLY is recorded only when no bust-out is pending. SECONDS_PLAYED is recorded for
        // every tournament table exit.
        if (isTournamentTable()) {
            if (!bustOutPending)
            {
                Taxonomy.recordSitAndGoGenus(getRoomValue(), buildTableKey(), FastTournamentGenus.QUIT_EARLY, null);
            }

            Taxonomy.recordSitAndGoGenus(getRoomValue(), buildTableKey(), FastTournamentGenus.SECONDS_PLAYED, getElapsedSecondsText());
        }
    }

    private void resumeTable() {
        if(isNewsRequestAllowed() != null && isSocialNewsFeedServiceRunning() != null) {
            isNewsRequestAllowed().sendStand();
        }
    }

    @Override
    public void onLogoutFinished() {
        // The exit is recorded before the superclass handles logout.
        recordTableExit();
        super.onLogoutFinished();
    }

    /*------ Callbacks from service -----*/
    @Override
    public void onStopped() {
        AppLog.logWarning(LOGGING_CONTEXT, "notifyLostConnection");
        ZTracker.getInstance().trackCount("connection_error", null, "lost_connection", null, null);
    }

    @Override
    public void onDealerChanged() {
        AppLog.logError(LOGGING_CONTEXT, "notifyConnectionError");
        // Service callbacks may arrive off the UI thread, so the view work is posted with
        // runOnUiThread.
        cardsRevealed = true;
        runOnUiThread(new ConnectRetryRunnable(this));
    }

    @Override
    public void onHandStarted() {
        AppLog.logError(LOGGING_CONTEXT, "notifyServerError");
        runOnUiThread(new SeatFailedRunnable(this));
    }

    public void isGoogleBillingWorking() {
        // The flag is static, so the slow-connection warning and tracking fire once across all
        // instances until the flag is cleared.
        if (!connectionSlowWarned) {
            ZTracker.getInstance().trackCount("connection_error", null, "slow_for_ideal_play", null, null);
            connectionSlowWarned = true;
            new DialogHelper(this, R.string.network_status_checker_popup_title_warning, R.string.network_status_checker_popup_text_slow, R.string.network_status_checker_popup_button, new DialogCancelListener(this)).show();
        }
    }

    @Override
    public void onBlindsIncreased() {
        AppLog.logWarning(LOGGING_CONTEXT, "notifyNoPlayer");
        showPopup(GamePopupType.FAILED_TO_BE_SEATED_MENU);
    }

    @Override
    public void onTableStateChanged(LoginInfo info) {
        if(info.hasRejoinInfo()) {
            // Add the reconnect info to the table join request for the service
            GameType type = isNewsRequestAllowed().getGameType();
            UserProfile table = getCurrentTable();

            int seatNumber = 0;
            LivePokerService.JoinMethod joinMethod = null;
            // Only challenge, tournament and shootout games supply a seat number. Other types
            // leave it 0, so the join request is left untouched but the room is still rejoined.
            switch (type) {
                case CHALLENGE:
                    seatNumber = table.getServerPort();
                    joinMethod = LivePokerService.JoinMethod.CHALLENGE;
                    break;
                case TOURNAMENT:
                    seatNumber = table.getSitNGoId();
                    joinMethod = LivePokerService.JoinMethod.TOURNEY;
                    break;
                case SHOOTOUT:
                    seatNumber = (Integer) table.getCountsById().get(pollLimit);
                    joinMethod = LivePokerService.JoinMethod.SHOOTOUT;
                    break;
                default:
                    break;
            }

            int id = info.getRejoinRoom();
            int limit = info.getRejoinType();
            String password = info.getRejoinPass();
            long buyIn = info.getRejoinTime();

            // The stored request is changed only when all five rejoin values are present and
            // positive. An existing request is updated in place, otherwise a new one is created.
            if (seatNumber > 0 && id > 0 && limit > 0 && password != null && buyIn > 0) {
                LivePokerService service = isNewsRequestAllowed();
                if (service != null) {
                    TableJoinRequest joinRequest = service.getJoinRequest();
                    if (joinRequest != null) {
                        joinRequest.setJoinMethod(joinMethod);
                        joinRequest.setSeatIndex(seatNumber);
                        joinRequest.setTableId(id);
                        joinRequest.setMaxPlayers(limit);
                        joinRequest.setPassword(password);
                        joinRequest.setBuyIn(buyIn);
                    } else {
                        service.setJoinRequest(TableJoinRequest.createDetailed(joinMethod, limit, password, buyIn, seatNumber, id));
                    }
                }
            }

            resolveAndJoinRoom();
        }
    }

    @Override
    public void onStarted() {
        AppLog.logDebug(LOGGING_CONTEXT, "In notifyLogInFail");
        showPopup(GamePopupType.LOG_KO);
    }

    @Override
    public void onTimeout() {
        AppLog.logDebug(LOGGING_CONTEXT, "In notifyOauthFail");
        showPopup(GamePopupType.LOG_KO);
    }

    @Override
    public void onTableClosed() {
        TableJoinRequest currentRequest = isNewsRequestAllowed().getJoinRequest();
        // The table parameters are copied from the pending join request, if there is one, before
        // the room is rejoined.
        if (currentRequest != null) {
            tableId = currentRequest.getBigBlind();
            bestHand = currentRequest.getEntryFee();
            playerCount = currentRequest.getMinPlayers();
            roomId = currentRequest.getSmallBlind();
            tableSpeed = currentRequest.getTableSpeed();
        }

        resolveAndJoinRoom();
    }

    final long elapsedSeconds() {
        // Integer division truncates, so 125900 ms gives 125 seconds.
        return (System.currentTimeMillis() - animationStart) / 1000;
    }
}
