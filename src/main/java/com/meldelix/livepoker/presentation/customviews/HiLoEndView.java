/*
 * Builds the end-of-game screen for the Hi-Lo game. initViews binds the body text and two buttons
 * and gives each button a click listener holding this view. The five-argument constructor then
 * sets the title, body and button texts according to the end type and reports a win or loss event
 * with the game value to ZTracker. goToHiLo5Purchase opens the lobby with a purchase flag and
 * hides this view; it needs the activity, which only the constructors that take one set.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.HiLoGameActivity;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.presentation.ScreenActivity.TransitionAnimationType;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

public class HiLoEndView
    extends CustomView {
    private final static String TAG = "HiLoEndView";

    HiLoGameActivity activity;
    FrameButton buyChipsButton;
    private TextView bodyText;
    private FrameButton lobbyButton;
    HiLoEndView.EndViewType endType;
    /**
     * Kept as a decimal string because that is the form passed to the tracking call.
     */
    String gameValue;
    /**
     * Preformatted amount inserted into the cashout body text. It is empty when a constructor
     * without a cashout argument is used.
     */
    private String cashoutAmount;

    public HiLoEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiLoEndView(Context context, HiLoGameActivity activity) {
        // Uses FTUE with an empty cashout and a value of 0. FTUE matches none of the branches
        // below, so the layout's own texts stay.
        this(context, activity, HiLoEndView.EndViewType.FTUE, "", 0);
    }

    public HiLoEndView(Context context, HiLoGameActivity activity, HiLoEndView.EndViewType type, long gameValue) {
        this(context, activity, type, "", gameValue);
    }

    public HiLoEndView(Context context, HiLoGameActivity activity, HiLoEndView.EndViewType type, String cashout, long gameValue) {
        super(context);
        this.activity = activity;
        endType = type;
        cashoutAmount = cashout;
        this.gameValue = Long.toString(gameValue);
        // Both loss types track a "loss" view event and both cashout types track a "win" event,
        // each with the game value as a string; for example, 1500 is sent as "1500". The four
        // branches differ in title and body, and all four relabel the buy-chips button as play
        // again.
        if (this.endType == HiLoEndView.EndViewType.FAILED) {
            ZTracker.getInstance().trackEvent("game_action", Long.toString(gameValue),
                                             "hi_lo", "game", null, "view",
                                             "loss", null, "count");
            // bodyText and buyChipsButton are used in these branches, so initViews must already
            // have bound them during super(context).
            TextView titleText = (TextView) findViewById(R.id.Hilo_Title);
            titleText.setText(getResources().getString(R.string.HiLoGame_Lose_Title));
            // FAILED keeps the layout's body text; only FAILED_MORE_GAMES_AVAILABLE replaces it.
            buyChipsButton.setText(getResources().getString(R.string.HiLoGame_Lose_PlayAgain_Button_Text));
        } else if (endType == HiLoEndView.EndViewType.CASHOUT) {
            ZTracker.getInstance().trackEvent("game_action", this.gameValue,
                                             "hi_lo", "game", null, "view",
                                             "win", null, "count");
            TextView titleText = (TextView) findViewById(R.id.Hilo_Title);
            titleText.setText(getResources().getString(R.string.HiLoGame_Cashout_Title));
            // The body is formatted with cashoutAmount, so a CASHOUT view built through the
            // four-argument constructor shows an empty amount.
            bodyText.setText(getResources().getString(R.string.HiLoGame_Cashout_Body, cashoutAmount));
            buyChipsButton.setText(getResources().getString(R.string.HiLoGame_Lose_PlayAgain_Button_Text));
        } else if (endType == HiLoEndView.EndViewType.FAILED_MORE_GAMES_AVAILABLE) {
            ZTracker.getInstance().trackEvent("game_action", Long.toString(gameValue),
                                             "hi_lo", "game", null, "view",
                                             "loss", null, "count");
            TextView titleText = (TextView) findViewById(R.id.Hilo_Title);
            titleText.setText(getResources().getString(R.string.HiLoGame_Lose_Title));
            bodyText.setText(getResources().getString(R.string.HiLoGame_Lose_PlayAgainText));
            buyChipsButton.setText(getResources().getString(R.string.HiLoGame_Lose_PlayAgain_Button_Text));
        } else if (endType == HiLoEndView.EndViewType.CASHOUT_MORE_GAMES_AVAILABLE) {
            ZTracker.getInstance().trackEvent("game_action", this.gameValue,
                                             "hi_lo", "game", null, "view",
                                             "win", null, "count");
            TextView titleText = (TextView) findViewById(R.id.Hilo_Title);
            titleText.setText(getResources().getString(R.string.HiLoGame_Cashout_Title));
            bodyText.setText(getResources().getString(R.string.HiLoGame_Cashout_Body, cashoutAmount));
            buyChipsButton.setText(getResources().getString(R.string.HiLoGame_Lose_PlayAgain_Button_Text));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hilo_end_view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        bodyText = (TextView) findViewById(R.id.Hilo_Body);
        buyChipsButton = (FrameButton) findViewById(R.id.HiloButton_BuyChips);
        buyChipsButton.setOnClickListener(new HiLoEndBuyChipsClickListener(this));
        lobbyButton = (FrameButton) findViewById(R.id.HiloButton_GoToLobby);
        lobbyButton.setOnClickListener(new HiLoEndLobbyClickListener(this));
    }

    final void goToHiLo5Purchase() {
        AppLog.logDebug(TAG, "In goToHiLo5Purchase");
        Intent i = new Intent().setClass(activity.getBaseContext(), LobbyActivity.class);
        i.putExtra("hiLo5Purchase", true);
        activity.startIntentWithTransition(i, ScreenActivity.TransitionAnimationType.ANIMATION_NORMAL);
        // The view is set to GONE after the transition starts, so it also gives up its layout
        // space if the activity stays on screen.
        hide();
    }

    protected void hide() {
        setVisibility(GONE);
    }

    public enum EndViewType { FTUE, FAILED, FAILED_MORE_GAMES_AVAILABLE, CASHOUT, CASHOUT_MORE_GAMES_AVAILABLE; }
}
