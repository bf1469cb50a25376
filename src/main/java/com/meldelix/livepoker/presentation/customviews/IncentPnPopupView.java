/*
 * A popup showing a chip bonus received from a buddy, filled from a BuddyNotify. The constructor
 * inflates the layout, binds the views and wires the close, info and back buttons. showPopup fades
 * the popup in, fills in names and pictures, logs a view event and starts a pulse timer given this
 * popup and the bonus total. dismissPopup cancels the timers and fades the view out with an
 * animation listener attached, and notifyClosed passes the close on to the IncentPnPopupManager.
 * After releaseViews drops the view references, displayChipValue no longer writes anything.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.IncentPnPopupManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.BuddyNotify;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.util.Random;

public class IncentPnPopupView extends TabletFrameLayout {

    private static final String TAG = "IncentPnPopupView";
    private static final boolean DEBUG = false;
    /**
     * Total length of the chip countdown in milliseconds. With the 33 ms tick used in
     * startCountdown, this comes to about 136 ticks.
     */
    private static final long COUNTDOWN_MILLIS = 4500;

    View mainLayout;
    View helpLayout;
    private ViewGroup chipFrame;

    TextView chipValueText;
    private TextView titleValueLabel;
    private TextView buddyNameLabel;
    private TextView titleMainLabel;
    private TextView titleNameLabel;
    private ImageView buddyProfileImage;
    private ImageView playerProfileImage;

    private BuddyNotify bonusData;

    private View closeButton;
    private View infoButton;
    private View backButton;


    private IncentPnPopupManager popupListener = null;
    private CountDownTimer pendingTimer;
    private CountDownTimer chipCountdown;
    /**
     * Source of the digit scrambling in displayChipValue. It is created at the end of the
     * constructor, so displayChipValue must not run before then.
     */
    private Random random;

    public IncentPnPopupView(Context context, BuddyNotify buddyNotify) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.incent_pn_bonus_popup_view, this, true);

        bonusData = buddyNotify;

        bindViews(!bonusData.isSuccess());

        random = new Random();
    }

    /**
     * Nulls every view reference and detaches the three click listeners, so this popup no longer
     * holds those views or listener objects. The manager reference is cleared as well, so a later
     * notifyClosed only logs an error.
     */
    public void releaseViews() {
        mainLayout = null;
        helpLayout = null;
        chipFrame = null;
        chipValueText = null;
        titleValueLabel = null;
        buddyNameLabel = null;
        titleMainLabel = null;
        titleNameLabel = null;
        buddyProfileImage = null;
        playerProfileImage = null;

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (infoButton != null) {
            infoButton.setOnClickListener(null);
            infoButton = null;
        }

        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        popupListener = null;
    }

    /**
     * Adds a new IncentPnChipView to the chip frame each time it runs, then binds the labels,
     * images and buttons.
     */
    private void bindViews(boolean good) {
        mainLayout = findViewById(R.id.IncentBonus_mainLayout);
        helpLayout = findViewById(R.id.IncentBonus_helpLayout);

        // add the chip view to its frame
        chipFrame = (ViewGroup) findViewById(R.id.IncentBonus_chipFrame);
        IncentPnChipView chipView = new IncentPnChipView(getContext());
        chipFrame.addView(chipView);

        chipValueText = (TextView) findViewById(R.id.IncentBonus_chipValueText);
        titleValueLabel = (TextView) findViewById(R.id.IncentBonus_titleLabelValue);
        buddyNameLabel = (TextView) findViewById(R.id.IncentBonus_buddyNameLabel);
        titleMainLabel = (TextView) findViewById(R.id.IncentBonus_titleLabelMain);
        titleNameLabel = (TextView) findViewById(R.id.IncentBonus_titleLabelName);
        buddyProfileImage = (ImageView) findViewById(R.id.IncentBonus_buddyProfileImage);
        playerProfileImage = (ImageView) findViewById(R.id.IncentBonus_playerProfileImage);

        closeButton = findViewById(R.id.IncentBonus_closeButton);
        closeButton.setOnClickListener(new IncentPnHideListener(this));
        infoButton = findViewById(R.id.IncentBonus_infoButton);
        infoButton.setOnClickListener(new IncentPnShowRewardListener(this));
        backButton = findViewById(R.id.IncentBonus_backButton);
        backButton.setOnClickListener(new IncentPnShowPromptListener(this));
    }

    public void showPopup() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(250);
        startAnimation(animation);
        AppLog.logInfo(TAG, "show incent popup");

        bringToFront();

        buddyNameLabel.setText(getBuddyName());
        titleMainLabel.setText(getResources().
                               getString(R.string.IncentPN_Bonus_receivedBonus_title, getBuddyName()));

        // The value and name title labels are hidden, so only the main title containing the
        // buddy's name is shown.
        titleValueLabel.setVisibility(View.GONE);
        titleNameLabel.setVisibility(View.GONE);

        // The sender's picture goes to the buddy image and the default picture goes to the player
        // image.
        BitmapHelper.displayImage(buddyProfileImage, bonusData.getSenderPic());
        BitmapHelper.displayImage(playerProfileImage, bonusData.getDefaultPic());

        ZTracker.getInstance().trackEvent(
                                         "game_action", "1",
                                         "interstitial",
                                         "lobby", "open",
                                         "view",
                                         "Normal", null, "count");

        onChipTick(getBonusChips());
        startCountdown();
    }

    public long getBonusChips() {
        return bonusData.getTimer();
    }

    public long getBonusTotal() {
        return bonusData.getAmount();
    }

    public String getBuddyName() {
        return bonusData.getSenderName();
    }

    private void onChipTick(long msUntilFinished) {
    }

    public void startCountdown() {
        final long bonusTotal = getBonusTotal();
        // Runs for 4500 ms in 33 ms steps and hands the bonus total to the timer. The started
        // timer is kept so that dismissPopup can cancel it.
        chipCountdown = new IncentPnPulseTimer(this, COUNTDOWN_MILLIS,
                                               33L, bonusTotal).start();
    }

    /**
     * Formats chipsLong with PokerUtil.abbreviateCountWithUnits and shows either that text or a
     * scrambled copy when randomize is true. It does nothing once releaseViews has cleared
     * chipValueText.
     */
    final void displayChipValue(long chipsLong, boolean randomize) {
        if (chipValueText != null) {
            final String chips = PokerUtil.abbreviateCountWithUnits(chipsLong);

            // for large abbreviations reduce the font scaling
            chipValueText.setTextScaleX(chips.length() >= 5 ? 0.8f : 1.0f);

            // add random digit flashing effect in the chip value text field
            if (!randomize) {
                chipValueText.setText(chips);
            } else {
                // scramble the digits, keeping the first one non-zero
                final StringBuilder scrambledChips = new StringBuilder();
                boolean isStartOfNumber = true;
                for (int i = 0; i < chips.length(); i++) {
                    char nextChar = chips.charAt(i);
                    if (nextChar >= '0' && nextChar <= '9') {
                        if (isStartOfNumber) {
                            // nextInt(9) returns 0..8, which gives '1'..'9'; the nextInt(10) call
                            // below returns 0..9, which gives '0'..'9'.
                            nextChar = (char) ('1' + random.nextInt('9' - '1' + 1));
                            isStartOfNumber = false;
                        } else {
                            nextChar = (char) ('0' + random.nextInt('9' - '0' + 1));
                        }
                    }
                    scrambledChips.append(nextChar);
                }
                chipValueText.setText(scrambledChips.toString());
            }
        }
    }

    public ViewGroup getChipFrame() {
        return chipFrame;
    }

    public void setPopupListener(IncentPnPopupManager listener) {
        popupListener = listener;
    }

    void dismissPopup() {
        // Both timers are cancelled first, so no further ticks update the display during the
        // fade-out.
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }
        if (chipCountdown != null) {
            chipCountdown.cancel();
        }

        SoundManager.playOnce(getContext(), R.raw.button_click);

        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(250);
        startAnimation(anim);
        anim.setAnimationListener(new IncentPnAnimationListener(this));
    }

    public void notifyClosed() {
        // Without a manager, the close is only logged as an error and the popup stays where it is.
        if (popupListener != null) {
            popupListener.dismissPopup();
        } else {
            AppLog.logError(TAG, "Error! Close button was pushed without a listener.");
        }
    }
}
