package com.meldelix.livepoker.presentation;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.listeners.HiLoGameInfoRequestListener;
import com.meldelix.livepoker.listeners.HiLoMilestoneListener;
import com.meldelix.livepoker.mobileweb.HiLoGameInfoRequest;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.GenericPopupView;
import com.meldelix.livepoker.presentation.customviews.HiLoCard;
import com.meldelix.livepoker.presentation.customviews.HiLoCard.HiLoCardAnimationType;
import com.meldelix.livepoker.presentation.customviews.HiLoEndView;
import com.meldelix.livepoker.presentation.customviews.HiLoEndView.EndViewType;
import com.meldelix.livepoker.presentation.customviews.HiLoMilestoneView;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;
import com.meldelix.livepoker.presentation.customviews.listeners.HiLoCardAnimationListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepokerclassic.R;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.FlipAnimation;
import unnamed.HiLoPlayResult;
import unnamed.HiLoStatus;

/**
 * Class which handles the Hi-Lo mini-game.
 */
public class HiLoGameActivity extends ScreenActivity
        implements HiLoGameInfoRequestListener, HiLoMilestoneListener, GamePopupViewListener, HiLoCardAnimationListener {

    /**
     * Encapsulates animation types the hi lo game emits
     *
     */
    public enum ActionType { WIN, MILESTONE, JACKPOT, NONE, END }

    /** Base duration in milliseconds used to time the card flip. */
    private static final int REVEAL_DELAY= 1000;

    /** Log tag. */
    public static final String TAG = "HiLoGameActivity";

    /** True when the game is tracked as a regular game, false when tracked as the first-time user experience. */
    protected boolean isGameMode = true;

    /** View that flips to reveal the next card. */
    protected HiLoCard revealCard;

    /** Result of the last play received from the server. */
    protected HiLoPlayResult playResult;

    /** View currently running the action animation. */
    protected View actionView;

    /** Button on the main screen to go back. */
    View backButton;

    /** Button on main screen to launch info dialog popup. */
    View infoButton;

    /** Button user selects to make a guess that the next card will be higher than the card they are playing against. */
    Button highButton;

    /** Button user selects to make a guess that the next card will be lower than the card they are playing against. */
    Button lowButton;

    /** View element which holds all child views. */
    protected FrameLayout rootLayout;

    /** True if the screen density is above the default density. */
    protected boolean isHighDensity;

    /** The view for displaying a milestone. */
    private HiLoMilestoneView milestoneView;

    /** Total winnings at the last milestone, also shown when the player loses. */
    private long totalWinnings = 0L;

    /** Request used to fetch the game status and to cash out. */
    HiLoGameInfoRequest gameInfoRequest;

    /** Generic popup view to show when something unexpected goes wrong. */
    private GamePopupView popupView;

    /** Bitmap of the current card. */
    Bitmap cardBitmap;

    @Override
    protected int getLayoutResId() {
        return R.layout.hilo_game_view;
    }

    protected boolean isMenuEnabled() {
        return false;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // DENSITY_DEFAULT is 160 dpi, so only screens denser than mdpi count as high density.
        isHighDensity = LivePokerApplication.getContext().getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_DEFAULT;
        gameInfoRequest = new HiLoGameInfoRequest(this);
        rootLayout = (FrameLayout) findViewById(R.id.hilo_game_view);
        // initMainScreen runs before initButtons, so the meter and current card are shown before
        // any button listener is attached.
        initMainScreen();
        initButtons();
        updateMilestoneTexts();

        // The reveal card's pivots come from its drawable's intrinsic size, so the layout must
        // give this view a drawable. A 100 px wide image gives cardPivotX = 50.
        revealCard = (HiLoCard) findViewById(R.id.hilo_game_play_reveal_card);
        revealCard.setListener(this);
        cardPivotX = (float) (revealCard.getDrawable().getIntrinsicWidth()) / 2;
        cardPivotY = (float) (revealCard.getDrawable().getIntrinsicHeight()) / 2;
    }

    /** Ids of the meter cells; the last one is shown on a jackpot. */
    private static final int[] METER_FILL_IDS = new int[]{R.id.hilo_game_meter_fill_start, R.id.hilo_game_meter_fill_2, R.id.hilo_game_meter_fill_3,
        R.id.hilo_game_meter_fill_4, R.id.hilo_game_meter_fill_5, R.id.hilo_game_meter_fill_6, R.id.hilo_game_meter_fill_7, R.id.hilo_game_meter_fill_8,
        R.id.hilo_game_meter_fill_9, R.id.hilo_game_meter_fill_10, R.id.hilo_game_meter_fill_11, R.id.hilo_game_meter_fill_12,
        R.id.hilo_game_meter_fill_13, R.id.hilo_game_meter_fill_14, R.id.hilo_game_meter_fill_15, R.id.hilo_game_meter_fill_16};

    /**
     * Shows the first four milestones rounded by formatAmount. With no status the layout's own
     * texts stay.
     */
    protected void updateMilestoneTexts() {

        HiLoStatus status = Device.getInstance().getPokerService().getRewardState();
        if (status != null) {
            // Update milestone textviews
            TextView text1 = (TextView)findViewById(R.id.hilo_game_milestone_text1);
            text1.setText(formatAmount(status.getMilestoneReward(0)));

            TextView text2 = (TextView)findViewById(R.id.hilo_game_milestone_text2);
            text2.setText(formatAmount(status.getMilestoneReward(1)));

            TextView text3 = (TextView)findViewById(R.id.hilo_game_milestone_text3);
            text3.setText(formatAmount(status.getMilestoneReward(2)));

            TextView text4 = (TextView)findViewById(R.id.hilo_game_milestone_text4);
            text4.setText(formatAmount(status.getMilestoneReward(3)));
        }
    }


    /**
     * Get the where string for tracking.
     *
     * @return String
     */
    protected String getTrackingWhere() {
        return isGameMode ? "game": "FTUE";
    }

    /**
     * Initializes buttons and other UI element in game.
     */
    protected void initButtons() {
        initHighLowButtons();
        backButton = findViewById(R.id.hilo_game_backBtn);
        backButton.setOnClickListener(new HiLoBackClickListener(this));
        infoButton = findViewById(R.id.hilo_game_infoBtn);
        infoButton.setOnClickListener(new HiLoHelpClickListener(this));
    }

    /**
     * Initializes the high/low buttons
     */
    protected void initHighLowButtons() {
        highButton = (Button) findViewById(R.id.hilo_game_play_high_button);
        highButton.setOnClickListener(new HiLoHighClickListener(this));

        lowButton = (Button) findViewById(R.id.hilo_game_play_low_button);
        lowButton.setOnClickListener(new HiLoLowClickListener(this));
    }

    /**
     * Initializes the main screen.
     */
    protected void initMainScreen() {
        // Looked up again so this method does not depend on setupViews having set it.
        rootLayout = (FrameLayout) findViewById(R.id.hilo_game_view);

        // A start is tracked every time the main screen is initialized.
        ZTracker.getInstance().trackEvent("game_action", "1", "hi_lo", "game", null, null, "start", null, "count");
        initGameElements();
    }

    /**
     * Initializes the main view game elements.
     */
    protected void initGameElements() {
        updateMeter();
        loadCurrentCard();
    }

    /** Loads the current card face into the play card view.
     *
     */
    protected void loadCurrentCard() {
        // Does nothing without a service or status. A malformed URL is only printed.
        try {
            ImageView view = (ImageView) findViewById(R.id.hilo_game_play_card);

            LivePokerService service = Device.getInstance().getPokerService();
            HiLoStatus status =  service == null ? null: service.getRewardState();

            if (status != null) {
                BitmapHelper.displayImage(view, new URL(getAssetBaseUrl() + status.getCardImageUrl()));
            }
        } catch (MalformedURLException e)
        {e.printStackTrace();};
    }

    /**
     * Rounds down to a coarse display value: two significant digits from 10,000 up, fewer below.
     * 12,345 -> 12,000; 123,456 -> 120,000; 1,234,567 -> 1,200,000; 123,456,789 -> 120,000,000;
     * anything under 1,000 -> 0. Integer division truncates toward zero.
     */
    private String formatAmount(long amount) {
        if (amount < 100000)
            amount = ((amount / 1000) * 1000);
        else if (amount < 1000000)
            amount = ((amount / 10000) * 10000);
        else if (amount < 10000000)
            amount = ((amount / 100000) * 100000);
        else if (amount < 100000000)
            amount = ((amount / 1000000) * 1000000);
        else
            amount = ((amount / 10000000) * 10000000);
        return PokerUtil.formatWholeNumberUs(amount);
    }

    /**
     * Handle server response for starting a play.
     */
    @Override
    public void onGameInfoFailed(boolean success, String errorMessage) {
        // The success flag is not consulted: the meter refreshes and the card slides away either
        // way.
        updateMeter();
        moveCardAside();
    }

    /**
     * Moves card face-down to periphery while game computes score.
     * This avoids giving away the answer (by flipping card to reveal value)
     * while score is still being computed.
     */
    protected void moveCardAside() {
        // Slides 135 dp to the left over 500 ms. The end of the move arrives in
        // onMoveAnimationEnd.
        float xOff = PokerUtil.dpToPx(LivePokerApplication.getContext(), -135);
        TranslateAnimation animation = new TranslateAnimation(0, xOff, 0, 0);
        animation.setFillBefore(false);
        animation.setDuration(500);

        revealCard.playTypedAnimation(animation, HiLoCardAnimationType.MOVE);
    }

    /**
     * After the move animation, updates the card image to the current card and turns the reveal card face-down.
     */
    @Override
    public void onMoveAnimationEnd() {

        // Runs after the slide. The guess buttons are enabled before checkMilestone, because
        // showMilestone then disables them again. Reversing these steps would leave them enabled
        // under the overlay. Without a status nothing is done, and the buttons keep their current
        // state.
        ImageView current = (ImageView) findViewById(R.id.hilo_game_play_card);
        LivePokerService service = Device.getInstance().getPokerService();
        HiLoStatus status =  service == null ? null: service.getRewardState();

        if (status != null) {
            // display the current card's image
            try {
                BitmapHelper.displayImage(current, new URL(getAssetBaseUrl() + status.getCardImageUrl()));

                // update the card that rotates
                revealCard.setImageDrawable(getResources().getDrawable(R.drawable.hl_cardback));

                // re-enable the buttons
                setButtonsEnabled(true);

                // check for a milestone
                checkMilestone();
            } catch (MalformedURLException e)
            {e.printStackTrace();};
        }
    }

    /**
     * Handle client error
     * @param errorMsg
     */
    @Override
    public void onNetworkError(String errorMsg) {
        showErrorPopup(errorMsg);

    }

    /**
     * Handle server response for cash out
     * @param success
     * @param amount
     * @param totalChips
     */
    @Override
    public void onGameInfoReceived(boolean success, int amount, long totalChips) {
        // A failed cashout shows no end view and leaves the chip total unchanged.
        if (success) {
            updateUserChips(totalChips);
            cashout(amount, false);
        }

    }

    /**
     * Handle server error
     */
    @Override
    public void onWarning(String errorMsg) {
        showErrorPopup(errorMsg);
    }

    /**
     * Handle play response
     * @param success
     * @param response
     */
    @Override
    public void onResult(boolean success, String response) {
        try {
            // The result is read from the service; the success flag and response text are not
            // used.
            playResult =  Device.getInstance().getPokerService().getRewardInfo();
            showNextCard();
        } catch (MalformedURLException e) {e.printStackTrace();}
    }

    /**
     * Check if correct guess,
     * Check if jackpot
     */
    protected void checkGameState() {
        // A milestone result posts a refresh one second from now. Any other result plays the
        // correct-guess sound.
        HiLoRefreshRunnable r;
        try {
            if (playResult != null) {
                if (playResult.isGameOver()) {
                     r = new HiLoRefreshRunnable(this);
                     UiHandler.getInstance().postAtTime(r, SystemClock.uptimeMillis() + 1000);
                } else {
                    playCorrect();
                }
            }
        } catch (MalformedURLException e) {e.printStackTrace();}

        // A non-zero jackpot ends the game here. Otherwise the status is fetched again to continue
        // play.
        if (playResult.getJackpot() != 0) {
            // Jackpot case
            updateMeter();
            loadCurrentCard();
            if (AppLog.DEBUG_BUILD) AppLog.logDebug(TAG, "In checkGameState, getJackpot()=" + playResult.getJackpot() + ", " +
                    "getTotalChips()=" + playResult.getTotalChips());
            finishJackpot(playResult.getJackpot(), playResult.getTotalChips());
        } else
        {
            gameInfoRequest.fetchStatus();
        }

    }

    /** Called when the user hits the jackpot.

        @param amount   Chips user just won.
        @param totalChips Total # of chips of the user.
     */
    private void finishJackpot(int amount, long totalChips) {
        if (AppLog.DEBUG_BUILD) AppLog.logDebug(TAG, "In finishJackpot, amount=" + amount + ", totalChips=" + totalChips);

        // The order is tracking, sound, the last meter cell, the burst animation, the chip total
        // and finally the end view. cashout(amount, true) uses up one remaining game.
        ZTracker.getInstance().trackEvent("game_action", null, "hi_lo", getTrackingWhere(), null, "click", "jackpot", null, "count");

        // play jackpot sound
        SoundManager.playOnce(this.getApplicationContext(), R.raw.hilo_jackpot);

        // show last meter cell
        ImageView iv = (ImageView) findViewById(METER_FILL_IDS[METER_FILL_IDS.length - 1]);
        if (iv != null) {
            iv.setVisibility(View.VISIBLE);
        }

        // play jackpot animation
        View v =  findViewById(R.id.hilo_burst_jackpot);
        playAction(v, ActionType.JACKPOT);

        // update user's chip total
        updateUserChips(totalChips);

        cashout(amount, true);
    }

    /**
     * Uses up one of the remaining games.
     */
    private void consumePendingGame() {
        // Never takes the remaining count below zero. At zero it only logs an error.
        HiLoStatus status = Device.getInstance().getPokerService().getRewardState();
        if (status != null) {
            if (status.getAvailableGames() > 0) {
                status.decrementGames();
            } else
            {
                AppLog.logError(TAG, "HIT INVALID CODE");
            }
        }
    }

     /**
     * Updates current amount of chips by data refreshed after a server call.
     *
     * @param totalAmount Current chip balance.
     */
    private void updateUserChips(long totalAmount) {
        if (AppLog.DEBUG_BUILD) AppLog.logDebug(TAG, "In updateUserChips, totalAmount=" + totalAmount);
        LoginInfo l = null;
        if (Device.getInstance().getPokerService() != null) {
            l = Device.getInstance().getPokerService().getGameInfo();
        }
        // Negative totals are ignored, so a value such as -1 leaves the chip count unchanged.
        if (l != null && totalAmount >= 0)
            l.setPoints(totalAmount);
    }

    /**
     * Plays the correct guess sound and tracks it.
     * @throws MalformedURLException
     */
    protected void playCorrect() throws MalformedURLException {         // play correct guess sound
        SoundManager.playOnce(this.getApplicationContext(), R.raw.hilo_correct);
        // Correct guesses are tracked only in game mode, not in the first-time flow.
        if (isGameMode) {
            ZTracker.getInstance().trackEvent("game_action", null, "hi_lo", getTrackingWhere(), null, "click", "correct", null, "count");
        }

    }

    /**
     *  Replaces card with the card image to the user after server response
     *
     * @throws MalformedURLException
     */
    protected void showNextCard() throws MalformedURLException {
        // Uses the service's current result, not the playResult field. The image swap is posted to
        // the UI handler.
        URL newCard = new URL(getAssetBaseUrl() + Device.getInstance().getPokerService().getRewardInfo().getImagePath());

        // update the card that rotates
        UiHandler.getInstance().post(new HiLoCardImageRunnable(this, newCard));
    }

    /**
     * Starts a 750 ms action timer carrying the type. A jackpot brings the jackpot image and texts
     * to the front with no listener attached. Other types get HiLoAnimationListener, and on API
     * level 7 or lower checkGameState also runs here before the animation starts.
     */
    protected void playAction(View v, ActionType type) {
        if (v != null) {
            Animation a = AnimationUtils.loadAnimation(this, R.anim.hi_lo_correct_choice);
            actionView = v;

            // Total time and tick interval are both 750 ms, so the timer ticks once.
            long animDuration=750;
            new HiLoActionTimer(this, animDuration, animDuration, type).start();

            final int sdkVersion = Build.VERSION.SDK_INT;

            actionView.setVisibility(View.VISIBLE);

            if (type == ActionType.JACKPOT) {
                // jackpot

                // bring to front
                View iv = this.findViewById(R.id.hilo_game_jackpot);
                if (iv != null) {
                    ((ImageView)iv).bringToFront();
                }

                 iv = this.findViewById(R.id.hilo_game_jackpot_text);
                if (iv != null) {
                    ((TextView)iv).bringToFront();
                }

                iv = this.findViewById(R.id.hilo_game_milestone_text4);
                if (iv != null) {
                    ((TextView)iv).bringToFront();
                }
            }
            else {
                // correct anim

                a.setAnimationListener(new HiLoAnimationListener(this));

                if (sdkVersion <= 7) {
                    checkGameState();
                }
            }
            actionView.startAnimation(a);
        }
    }

    /**
     * Displays the filled in meter cells for the current step of the game.
     */
    protected void updateMeter() {

        LivePokerService s = Device.getInstance().getPokerService();
        HiLoStatus status = s == null ? null : s.getRewardState();
        // -1 when there is no status, which skips the loop.
        int currentTotal = status == null ? -1: status.getRound();

        // Step n shows n-1 cells, indices n-2 down to 0; step 4 shows indices 2, 1 and 0. Step 1
        // shows none. Cells are never hidden here, and a step above 17 would index past the 16
        // ids.
        if (currentTotal > 0) {
            for (int i = 1; i < currentTotal; ++i) {
                ImageView iv = (ImageView) findViewById(METER_FILL_IDS[currentTotal - i - 1]);
                if (iv != null) {
                    iv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the milestone overlay if a milestone was reached; otherwise re-enables the buttons.
     */
    protected void checkMilestone() {

        // Outside game mode neither the overlay appears nor the buttons are enabled.
        HiLoStatus status = Device.getInstance().getPokerService().getRewardState();
        if (status != null) {
            if (isGameMode && (status).isAtMilestone()) {
               showMilestone();
            } else if (isGameMode && Device.getInstance().getPokerService().getRewardState() != null) {
                setButtonsEnabled(true);
            }
        }
    }

    /**
     * Show milestone overlay.
     */
    protected void showMilestone() {

        // disable guess buttons until user exits/selects new milestone
        setButtonsEnabled(false);

        // Kept so playerLost can show the winnings of the last milestone. It stays 0 if no
        // milestone was reached in this activity.
        totalWinnings = Device.getInstance().getPokerService().getRewardState().getCurrentMilestoneReward();

        String totalWinningsS =  formatAmount(totalWinnings);
        String maxWinningsS = formatAmount(Device.getInstance().getPokerService().getRewardState().getMaxMilestoneReward());

        // show milestone overlay
        milestoneView =  new HiLoMilestoneView(getApplicationContext(), totalWinningsS, maxWinningsS, totalWinnings, this);
        rootLayout.addView(milestoneView);
        milestoneView.bringToFront();

        ZTracker.getInstance().trackEvent("game_action", totalWinningsS, "hi_lo", getTrackingWhere(), null, "click", "milestone", null, "count");
    }

    /** Returns the base URL used to grab the card images.
     *
     * @return The server path from the config without its "/mobile" part.
     */
    public String  getAssetBaseUrl() {
        // Cuts at the last "/mobile" and keeps a trailing slash: ".../poker/mobile/gateway"
        // becomes ".../poker/". Without "/mobile" the URL is returned unchanged.
        String fullPath = ServerConfig.getCurrent().getBaseUrl();
        int x = fullPath.lastIndexOf("/mobile");
        if (x != -1) {
            fullPath = fullPath.substring(0, x).concat("/");
        }
        return fullPath;
    }

    /**
     *  Perform state update when user exits milestone.
     */
    @Override
    public void onMilestoneDismissed() {
        setButtonsEnabled(true);
        milestoneView.setVisibility(View.GONE);
        milestoneView = null; // will this leak?
    }

    /**
     * Perform state update and cash out in response to the user selecting to cash out.
     */
    @Override
    public void onMilestoneReached() {
        // The buttons stay disabled. The end view appears from onGameInfoReceived once the server
        // answers.
        gameInfoRequest.cashout();
        milestoneView.setVisibility(View.GONE);
        milestoneView = null; // will this leak?
    }

    /**
     * Shows the cashout end view.
     * @param milestone Amount user just won.
     * @param applyPending True if one of the remaining games should be used up.
     */
    private void cashout(int milestone, boolean applyPending) {
        if (AppLog.DEBUG_BUILD) AppLog.logDebug(TAG, "In cashout, amount=" + milestone);

        // Applied before the view type is chosen, so a jackpot that uses the last game shows the
        // plain cashout view.
        if (applyPending)
            consumePendingGame();

        // Zero games left shows the final cashout view. Any other count offers more games.
        EndViewType viewType = Device.getInstance().getPokerService().getRewardState().getAvailableGames() == 0 ? EndViewType.CASHOUT: EndViewType.CASHOUT_MORE_GAMES_AVAILABLE;

        HiLoEndView endView = new HiLoEndView(this.getApplicationContext(), this, viewType,
                formatAmount(milestone), milestone);
        rootLayout.addView(endView);
        endView.bringToFront();
        gameInfoRequest.fetchStatus();
    }

    /**
     * Sets enabled flag on the back button, info button, high button, and low button.
     */
    public void setButtonsEnabled(boolean enabled) {

        AppLog.logDebug(TAG, "enabling buttons: "+enabled);
        backButton.setEnabled(enabled);
        infoButton.setEnabled(enabled);
        highButton.setEnabled(enabled);
        lowButton.setEnabled(enabled);
    }

    /**
     * Called when user guesses wrong.  */
    protected void playerLost() {
        AppLog.logDebug(TAG, "In playerLost");
        // Same rule as cashout: zero remaining games gives the final failed view.
        EndViewType viewType = Device.getInstance().getPokerService().getRewardState().getAvailableGames() == 0 ? EndViewType.FAILED:
            EndViewType.FAILED_MORE_GAMES_AVAILABLE;

        SoundManager.playOnce(this.getApplicationContext(), R.raw.hilo_incorrect);

        ZTracker.getInstance().trackEvent("game_action", null, "hi_lo", "game", null, "click", "incorrect", null, "count");

        // The buttons stay disabled behind the end view, which also makes onKeyDown swallow the
        // back key.
        setButtonsEnabled(false);

        // Show user score
        HiLoEndView endView = new HiLoEndView(this.getApplicationContext(), this,
                viewType, totalWinnings);
        rootLayout.addView(endView);

        endView.bringToFront();
    }

    /**
     * Pivot points (the card image's center) for the card flip rotation.
     */
    public static float cardPivotX, cardPivotY;
    /**
     * Turns the card from -90 to 0 degrees around its centre over 700 ms (1000 - 300).
     */
    protected void flipCard() {
         final FlipAnimation rotation = new FlipAnimation(-90, 0, cardPivotX, cardPivotY);
        rotation.setDuration(REVEAL_DELAY - 300);
         rotation.setAnimationListener(new HiLoRevealAnimationListener(this));

        revealCard.playTypedAnimation(rotation, HiLoCardAnimationType.FLIP);

    }

    /**
     * Shows the error and re-enables the buttons.
     */
    @Override
    public void onMessage(String errorMsg) {
        // The buttons are re-enabled so the player can guess again after the error.
        showErrorPopup(errorMsg);
        setButtonsEnabled(true);
    }

    @Override
    public void onPlayOneOnOne() {
    }

    @Override
    public void onNeutralAction() {

    }

    @Override
    public void onClose() {
        // Closing any error popup removes it and ends the whole game screen.
        rootLayout.removeView(popupView);
        finish();
    }

    @Override
    public void onFlipAnimationEnd() {

    }

    @Override
    public void onOptionChanged(boolean checked) {

    }

    @Override
    public void onBuyChips() {

    }

    @Override
    public void onReturnToMenu() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

        case KeyEvent.KEYCODE_BACK:

            // While the buttons are disabled (mid-play or under an end view) the back key is
            // consumed. In every other case it falls through to the default handling.
            if (backButton != null && !backButton.isEnabled()) {
                // buttons are disabled, swallow the back key
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a generic popup with the message provided.
     * @param message Error message to be displayed.
     */
    protected void showErrorPopup(String message) {
        // The field holds only the latest popup, and onClose removes only that one. The
        // message is set only on a GenericPopupView, but it is always logged and the popup is
        // always shown.
        popupView = GamePopupView.create(this.getApplicationContext(), this, GamePopupType.CUSTOM_ERROR, (Object[])null);

        if (popupView instanceof GenericPopupView) {
            ((GenericPopupView) popupView).setMessage(message);
        }
        rootLayout.addView(popupView);
        AppLog.logError(TAG, message);

        popupView.show();
    }
}
